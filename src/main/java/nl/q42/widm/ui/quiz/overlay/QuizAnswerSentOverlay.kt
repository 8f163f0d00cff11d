/*
 * Shows a full-screen message whose title, description and button label come from the quiz
 * answer-sent string resources, and reports its dismissal to the caller through onOkayClicked; a
 * preview renders it inside the app's preview theme.
 */
package nl.q42.widm.ui.quiz.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.FullScreenMessageForData
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun QuizAnswerSentOverlay(
    onOkayClicked: () -> Unit,
) {
    // Strings are passed as resource references for FullScreenMessageForData to resolve, and tag
    // is Unit, so no per-message value is attached.
    FullScreenMessageForData(
        onDismissed = { onOkayClicked() },
        data =
            FullScreenMessageData(
                title = ViewStateString.Res(R.string.quiz_answerSent_title),
                message = ViewStateString.Res(R.string.quiz_answerSent_description),
                dismissButtonLabel = ViewStateString.Res(R.string.quiz_answerSent_button),
                autoDismissOnButtonClick = true,
                tag = Unit,
            ),
    )
}

@Preview
@Composable
private fun QuizAnswerSentPreview() =
    WidmPreview {
        // An empty callback means dismissing the preview has no effect.
        QuizAnswerSentOverlay(onOkayClicked = {})
    }
