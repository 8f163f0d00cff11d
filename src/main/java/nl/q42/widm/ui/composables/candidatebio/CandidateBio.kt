/*
 * Renders a scrollable candidate bio screen from a CandidateBioViewState. The screen shows a
 * header image, then the full name, a vote-percentage line and the bio paragraphs, stacked in that
 * order inside one scrolling column. CandidateBio arranges these pieces and passes each one only
 * the state fields it needs. The caller supplies the ScrollState, so scroll position is kept
 * outside this screen. Two previews render the same sample state, once for a remaining candidate
 * and once for an eliminated one.
 */
package nl.q42.widm.ui.composables.candidatebio

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding

import coil.request.ImageRequest

import nl.avro.demol.R
import nl.q42.widm.ui.composables.preview.AsyncImage
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.ui.theme.grayscaleMatrix

@Composable
@Suppress("MagicNumber")
fun CandidateBio(
    viewState: CandidateBioViewState,
    scrollState: ScrollState,
    insetsPadding: PaddingValues = PaddingValues(),
) {
    // Insets and content padding are zeroed for the whole column. insetsPadding is applied only to
    // the text column below, so the header image gets no inset padding.
    ColumnScreenContent(
        insetsPadding = PaddingValues(0.dp),
        contentPadding = PaddingValues(0.dp),
        scrollState = scrollState,
    ) {
        HeaderImage(viewState)

        // Start, end and bottom each add the matching inset to the theme padding. Top uses no
        // inset, so the text follows the header directly after the header spacer.
        Column(
            modifier =
                Modifier.padding(
                    start = insetsPadding.calculateStartPadding(LayoutDirection.Ltr) + Dimens.contentHorizontalPadding,
                    top = 0.dp,
                    end = insetsPadding.calculateEndPadding(LayoutDirection.Ltr) + Dimens.contentHorizontalPadding,
                    bottom = insetsPadding.calculateBottomPadding() + Dimens.contentTopPadding,
                ),
        ) {
            Spacer(modifier = Modifier.height(Dimens.headerSpacing))
            Title(viewState)
            Spacer(modifier = Modifier.height(Dimens.titleSpacing))
            SubTitle(viewState.voteStatPercentage)
            Spacer(modifier = Modifier.height(Dimens.subtitleSpacing))

            // The index is passed along so that only the first paragraph gets the lead style. An
            // empty list renders nothing after the subtitle spacer.
            viewState.paragraphs.forEachIndexed { index, text ->
                Paragraph(index, text)
            }
        }
    }
}

@Composable
private fun HeaderImage(state: CandidateBioViewState) {
    // Crossfade is enabled on the request, and the bioImage string is passed as its data
    // unchanged.
    val request =
        ImageRequest.Builder(LocalContext.current)
            .data(state.bioImage)
            .crossfade(true)
            .build()
    // This drawable painter is passed to AsyncImage as its placeholder argument.
    val placeholder = painterResource(id = R.drawable.candidate_mole_overlay_b)
    // Eliminated candidates are shown in grayscale
    val grayscale =
        if (state.isRemaining) {
            // A null filter leaves remaining candidates in full colour.
            null
        } else {
            ColorFilter.colorMatrix(ColorMatrix(grayscaleMatrix))
        }
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier =
            Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = Dimens.headerCornerRadius,
                        bottomEnd = Dimens.headerCornerRadius,
                    ),
                )
                .fillMaxWidth()
                .height(270.dp)
                .drawWithCache {
                    onDrawWithContent {
                        drawContent()
                        drawRect(
                            Brush.verticalGradient(
                                0f to Color.Black.copy(alpha = 0.7f),
                                1f to Color.White,
                            ),
                        )
                    }
                },
        placeholder = placeholder,
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
        colorFilter = grayscale,
    )
}

@Composable
private fun Paragraph(
    index: Int,
    text: String,
) {
    Text(
        style =
            when (index) {
                0 -> LocalAppTypography.current.bodyLargeSemibold
                else -> LocalAppTypography.current.bodyMediumAlt
            },
        text = text,
    )
    // Every paragraph, including the last, is followed by a 24dp gap.
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun SubTitle(voteStatPercentage: Int) {
    // The percentage is turned into plain integer text, so 42 becomes "42". It is inserted into
    // the string resource before annotateStarred processes the result.
    Text(
        style = LocalAppTypography.current.labelLarge,
        text =
            stringResource(R.string.candidateBio_voteStats_message, voteStatPercentage.toString())
                .annotateStarred(),
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
private fun Title(state: CandidateBioViewState) {
    Text(
        style = LocalAppTypography.current.titleLarge,
        text = state.fullName,
    )
}

/**
 * Sample state shared by both previews. The previews differ only in isRemaining.
 */
private val previewViewState =
    CandidateBioViewState(
        candidateId = "1",
        fullName = "Candidate Name",
        paragraphs = listOf("First paragraph", "Second paragraph"),
        bioImage = "",
        voteStatPercentage = 42,
        isRemaining = true,
    )

@WidmPreview
@Composable
private fun CandidateBioPreview() {
    PreviewAppTheme {
        CandidateBio(
            viewState = previewViewState,
            scrollState = rememberScrollState(),
        )
    }
}

@WidmPreview
@Composable
private fun CandidateBioEliminatedPreview() {
    PreviewAppTheme {
        // copy keeps every other field, so this preview differs from the first only by the
        // grayscale filter on the header.
        CandidateBio(
            viewState =
                previewViewState
                    .copy(
                        isRemaining = false,
                    ),
            scrollState = rememberScrollState(),
        )
    }
}
