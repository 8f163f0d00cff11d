/*
 * Shows a full-screen quiz onboarding message built from three string resources and reports its
 * dismissal to the caller through onDismissClicked; the preview renders it with the app's preview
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
fun QuizOnboardingOverlay(
    onDismissClicked: () -> Unit,
) {
    // The lambda forwards onDismissed to onDismissClicked, and autoDismissOnButtonClick is set so
    // the button press itself dismisses the message.
    FullScreenMessageForData(
        onDismissed = { onDismissClicked() },
        data =
            FullScreenMessageData(
                title = ViewStateString.Res(R.string.quiz_onboarding_title),
                message = ViewStateString.Res(R.string.quiz_onboarding_description),
                dismissButtonLabel = ViewStateString.Res(R.string.quiz_onboarding_button),
                autoDismissOnButtonClick = true,
                tag = Unit,
            ),
    )
}

@Preview
@Composable
private fun QuizOnboardingPreview() =
    WidmPreview {
        // The preview's empty callback makes dismissal a no-op.
        QuizOnboardingOverlay(onDismissClicked = {})
    }
