/*
 * Shows a full-screen message: a centred title, a body text, one dark full-width button and an
 * optional footer line, stacked in a single scrollable column over the app background colour. The
 * caller owns the scroll state and the button's loading flag, and receives clicks through a
 * callback. Two flags change the layout: one moves the column up from the centre, the other
 * stretches the column and adds a weighted spacer above the button. Two previews render the
 * centred and the raised variants.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * The caller must supply contentScrollState, so the scroll position survives as long as the caller
 * keeps it. All other options have defaults: no footer, no top component, no extra padding,
 * centred, not loading.
 */
@Composable
fun FullScreenMessageSimple(
    title: String,
    message: String,
    buttonLabel: String,
    footerMessage: String? = null,
    contentPadding: PaddingValues = PaddingValues(),
    isButtonLoading: Boolean = false,
    contentScrollState: ScrollState,
    onButtonClicked: () -> Unit,
    topComponent: (@Composable () -> Unit)? = null,
    isVerticallyBiased: Boolean = false,
    alignButtonAtBottom: Boolean = false,
) {
    Surface(
        color = Color.White,
    ) {
        // A vertical bias of -0.5 places the column halfway between the centre and the top of the
        // free space. For example, a 400 px column in an 800 px box starts 100 px from the top
        // instead of 200 px when centred.
        val alignment = if (isVerticallyBiased) BiasAlignment(
            verticalBias = -.50f,
            horizontalBias = 0f
        ) else Alignment.Center

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background),
            contentAlignment = alignment
        ) {
            // The order matters. fillMaxHeight sizes the scroll container, and padding sits inside
            // verticalScroll, so the padding scrolls with the content. Every side gets
            // contentPadding plus Dimens.padding.
            Column(
                modifier = Modifier
                    .then(if (alignButtonAtBottom) Modifier.fillMaxHeight() else Modifier)
                    .verticalScroll(contentScrollState)
                    .padding(contentPadding + PaddingValues(Dimens.padding)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When topComponent is null, nothing is drawn and the title comes first.
                topComponent?.invoke()
                Text(
                    text = title,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.titleLarge,
                )
                Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                Text(
                    text = message,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.bodyMediumAlt,
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                // The weighted spacer is added only under the same flag that adds fillMaxHeight
                // above.
                if (alignButtonAtBottom) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                // isButtonLoading is passed through unchanged, and clicks are forwarded to
                // onButtonClicked.
                Button(
                    text = buttonLabel,
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Dark,
                    onClick = { onButtonClicked() },
                    isLoading = isButtonLoading
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                // Only a null footer is left out; an empty string still adds a Text.
                if (footerMessage != null) {
                    Text(
                        text = footerMessage,
                        color = LocalAppColors.current.textSecondary,
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.captionMedium,
                    )
                }
            }
        }
    }
}

/**
 * Uses the default centred alignment, with placeholder keys as texts.
 */
@Composable
private fun FullScreenMessageSimplePreview() {
    WidmPreview {
        FullScreenMessageSimple(
            title = "ArrivalView.titleError",
            message = "ArrivalView.messageErrorTemplate",
            buttonLabel = "Home",
            footerMessage = "ArrivalView.messageFooterWarning",
            contentScrollState = rememberScrollState(),
            onButtonClicked = {
            },
            isButtonLoading = false,
        )
    }
}

/**
 * Same content with isVerticallyBiased set, to show the raised placement.
 */
@Composable
private fun FullScreenMessageSimpleBiasedPreview() {
    WidmPreview {
        FullScreenMessageSimple(
            title = "ArrivalView.titleEarlyTemplate",
            message = "ArrivalView.messageEarlyTemplate",
            isVerticallyBiased = true,
            buttonLabel = "ArrivalView.buttonLabelEarly",
            footerMessage = "ArrivalView.messageFooterWarning",
            contentScrollState = rememberScrollState(),
            onButtonClicked = {
            },
            isButtonLoading = false,
        )
    }
}
