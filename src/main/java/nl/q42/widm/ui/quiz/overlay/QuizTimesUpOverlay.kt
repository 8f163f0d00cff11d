/*
 * Shows a full-screen times-up message for the quiz, built from three string resources, and hands
 * its dismissal to the caller through onOkayClicked; the preview renders it in the app's preview
 * theme.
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
fun QuizTimesUpOverlay(
    onOkayClicked: () -> Unit,
) {
    // Only the resource ids differ from the sibling quiz overlays; tag stays Unit and
    // autoDismissOnButtonClick stays true.
    FullScreenMessageForData(
        onDismissed = { onOkayClicked() },
        data =
            FullScreenMessageData(
                title = ViewStateString.Res(R.string.quiz_timesup_title),
                message = ViewStateString.Res(R.string.quiz_timesup_description),
                dismissButtonLabel = ViewStateString.Res(R.string.quiz_timesup_button),
                autoDismissOnButtonClick = true,
                tag = Unit,
            ),
    )
}

@Preview
@Composable
private fun QuizTimesUpPreview() =
    WidmPreview {
        // Passing an empty lambda keeps the preview free of navigation or state changes.
        QuizTimesUpOverlay(onOkayClicked = {})
    }
