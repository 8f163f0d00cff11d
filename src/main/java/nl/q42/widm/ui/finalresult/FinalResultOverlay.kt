/*
 * Hosts the final result content inside ScaffoldWithAppBar, passes the scaffold's insets padding
 * down, and sends system back presses to onBackClicked. Surface places its children on top of one
 * another, which puts the title and button over the image.
 */
package nl.q42.widm.ui.finalresult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun FinalResultOverlay(
    molCandidateId: String,
    molName: String,
    onContinueClicked: ()->Unit,
    onBackClicked: ()->Unit,
) {
    ScaffoldWithAppBar(scrollState = rememberScrollState(),
        content = { insetsPadding ->
            Surface {
                // While composed, this takes the system back press away from the default handling.
                BackHandler { onBackClicked() }

                // When molCandidateId changes, the content is recreated rather than reused, which
                // drops any state remembered inside it.
                key(molCandidateId) {
                    FinalResultContent(molCandidateId, molName, onContinueClicked, insetsPadding)
                }
            }
        })
}

@Composable
private fun FinalResultOverlayPreview() {
    WidmPreview {
        FinalResultOverlay(
            molCandidateId = "A",
            molName = "Name",
            onContinueClicked = {},
            onBackClicked = {}
        )
    }
}
