/*
 * Renders an explanation page as Markdown inside a scrolling column. The view state's explanation
 * type picks which localized string resource to show. The chosen text is drawn with the app's
 * primary text and link colors, the alternate medium body style and a regular font. The caller
 * supplies the scroll state and optional inset padding; a preview shows the privacy text.
 */
package nl.q42.widm.ui.explanation.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import dev.jeziellago.compose.markdowntext.MarkdownText
import nl.avro.demol.R
import nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewState
import nl.q42.widm.presentation.explanation.detail.ExplanationType
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * insetsPadding defaults to zero padding, so callers without insets can omit it. scrollState is
 * passed straight to the column, so the caller keeps and controls the scroll position.
 */
@Composable
fun ExplanationDetailScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ExplanationDetailViewState,
) {
    ColumnScreenContent(contentPadding = insetsPadding, scrollState = scrollState) {
        val bodyMedium: TextStyle = LocalAppTypography.current.bodyMediumAlt

        val explanation = when (viewState.explanationType) {
            ExplanationType.QUIZ -> stringResource(R.string.quiz_helpPage_description)
            ExplanationType.GAME -> stringResource(R.string.game_helpPage_description)
            ExplanationType.ABOUT -> stringResource(R.string.about_helpPage_description)
            ExplanationType.PRIVACY -> stringResource(R.string.privacyStatement_body)
            // UNRECOGNIZED shows a fixed, untranslated literal instead of a string resource.
            ExplanationType.UNRECOGNIZED -> "Unrecognized"
            // The remaining type has no explanation text
            else -> ""
        }

        MarkdownText(
            markdown = explanation,
            color = LocalAppColors.current.textPrimary,
            linkColor = LocalAppColors.current.linkText,
            fontResource = R.font.poppins_regular,
            style = bodyMedium,
        )
    }
}

/**
 * The preview omits insetsPadding and so relies on the zero-padding default.
 */
@Preview
@Composable
private fun ExplanationDetailScreenContentPreview() {
    WidmPreview {
        ExplanationDetailScreenContent(
            scrollState = rememberScrollState(),
            viewState = ExplanationDetailViewState(explanationType = ExplanationType.PRIVACY),
        )
    }
}
