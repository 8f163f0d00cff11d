/*
 * Lays out one onboarding page as a scrollable, horizontally centred column: an optional vector
 * image, an optional animation slot, then a centred title and description, with spacers between
 * them. The image and the animation are checked separately, so passing both stacks them and
 * passing neither leaves only the text. The insets padding is handed to the column container
 * unchanged.
 */
package nl.q42.widm.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * animation is a slot that draws itself into the modifier it is given, so this page decides its
 * size while the caller decides its content.
 */
@Composable
fun OnboardingPage(
    insetsPadding: PaddingValues = PaddingValues(),
    title: String,
    imageVector: ImageVector? = null,
    animation: (@Composable (Modifier) -> Unit)? = null,
    description: String,
) {
    // The scroll state is remembered here, so each page keeps its own scroll position while it
    // stays in composition.
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = rememberScrollState(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(Dimens.sectionSpacing))

        if (imageVector != null) {
            Image(
                painter = rememberVectorPainter(imageVector),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(.8f),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        if (animation != null) {
            // Gives the slot 80% of the width and a square shape, the same width the image above
            // gets.
            animation(
                Modifier
                    .fillMaxWidth(.8f)
                    .aspectRatio(1f),
            )
        }

        Spacer(Modifier.height(Dimens.sectionSpacing))

        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.titleLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(Dimens.textSpacing))

        Text(
            text = description,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.bodyMediumAlt,
            textAlign = TextAlign.Center,
        )

        // Leaves textSpacing below the description at the end of the scrollable column.
        Spacer(Modifier.height(Dimens.textSpacing))
    }
}

@PreviewLightDark
@Composable
fun OnboardingPagePreview() {
    // The preview passes neither an image nor an animation, so only the text layout is shown.
    WidmPreview {
        OnboardingPage(
            title = "Title",
            description = "Description",
        )
    }
}
