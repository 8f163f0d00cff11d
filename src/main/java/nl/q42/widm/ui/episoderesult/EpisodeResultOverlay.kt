/*
 * Shows the episode result screen. It picks one of six result types from the status ordinal and
 * the season-final flag, and passes that type to EpisodeResultContent. A local flag becomes true
 * when the content reports that its video ended, which reveals the text and continue button. Back
 * presses go to onBackClicked.
 */
package nl.q42.widm.ui.episoderesult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.q42.widm.domain.model.UserEpisodeResultStatus
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Composable
fun EpisodeResultOverlay(
    onContinueClicked: () -> Unit,
    onBackClicked: () -> Unit,
    userEpisodeResultStatus: UserEpisodeResultStatus,
    isFinalOfSeason: Boolean
) {
    ScaffoldWithAppBar(
        title = "",
        scrollState = rememberScrollState()
    ) { insetsPadding ->
        Surface {
            BackHandler(onBack = { onBackClicked() })

            // Kept with remember, so it survives recomposition but starts false again when the
            // overlay re-enters composition.
            var showTextAndButtonOverlay by remember { mutableStateOf(false) }

            // Mapped by the status' declaration order
            val type: EpsiodeViewResultType = when (userEpisodeResultStatus.ordinal) {
                // Failed all
                0, 1, 4 -> {
                    // Each branch picks its Final variant when isFinalOfSeason is true. For
                    // example, ordinal 3 with the flag set gives FailedFinalPartly. Ordinals above
                    // 4 throw.
                    if (isFinalOfSeason) EpsiodeViewResultType.FailedFinalAll else EpsiodeViewResultType.FailedAll
                }
                2 -> {
                    if (isFinalOfSeason) EpsiodeViewResultType.SuccessFinal else EpsiodeViewResultType.Success
                }
                3 -> {
                    if (isFinalOfSeason) EpsiodeViewResultType.FailedFinalPartly else EpsiodeViewResultType.FailedPartly
                }
                else -> throw NoWhenBranchMatchedException()
            }

            EpisodeResultContent(
                resultType = type,
                showTextAndButtonOverlay = showTextAndButtonOverlay,
                onVideoEnded = { showTextAndButtonOverlay = true },
                onContinueClicked = onContinueClicked,
                insetsPadding = insetsPadding
            )
        }
    }
}
