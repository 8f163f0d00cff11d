/*
 * Renders one screen-filling message, the text of the quiz_noQuestion_title string resource, with
 * its color and text style read from the app's composition locals, plus an IDE preview of it.
 */
package nl.q42.widm.ui.quiz.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import nl.avro.demol.R
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * The caller's modifier comes first in the chain, so its settings apply before fillMaxSize and the
 * horizontal padding.
 */
@Composable
fun QuizNoQuestion(modifier: Modifier = Modifier) {
    // Title sits halfway between the vertical center and the top
    Box(
        modifier.fillMaxSize().padding(horizontal = Dimens.screenPaddingHorizontal),
        contentAlignment = BiasAlignment(0f, -0.5f),
    ) {
        // Filling the padded width with centered text keeps every wrapped line centered, not just
        // the box holding the text.
        Text(
            stringResource(R.string.quiz_noQuestion_title),
            Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyLarge
        )
    }
}

/**
 * Shows the composable with its default modifier, wrapped in WidmPreview.
 */
@Preview
@Composable
fun QuizNoQuestionPreview() = WidmPreview {
    QuizNoQuestion()
}
