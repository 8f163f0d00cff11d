/*
 * Saves the local votes for the current episode with upload set to true, then acts on the result.
 * An error becomes an error dialog in the state. A success plays the submit sound if the ringer
 * allows it, then waits half a second.
 */
package nl.q42.widm.presentation.game.start

import android.media.AudioManager
import android.media.MediaPlayer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.sound.Sound

class SubmitVotes(
    private val viewModel: GameStartViewModel,
    private val gameState: GameStartModel,
) {
    suspend operator fun invoke() {
        val result = viewModel.setEpisodeVotesUseCase(
            gameState.episodeId.value,
            gameState.localVotes,
            upload = true
        )
        // Only Error and Success are handled, so any other result leaves the state unchanged and
        // returns at once.
        if (result is ActionResult.Error) {
            viewModel.stateFlow.update {
                it.copy(
                    dialog = result.toDialogData(
                        defaults = ErrorDialogDefaults,
                        tag = "SUBMIT_VOTES_ERROR_DIALOG_TAG"
                    )
                )
            }
        } else if (result is ActionResult.Success<*>) {
            val soundPlayer = viewModel.soundPlayer
            val sound = Sound.SUBMIT_POINTS
            // Sounds are only played when the ringer is in normal mode
            if (soundPlayer.audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                // A sound with no media player is skipped without logging anything.
                val player: MediaPlayer? = soundPlayer.mediaPlayers[sound]
                if (player != null) {
                    // A player that is already playing is stopped and prepared again so the sound
                    // starts over; any exception there is logged, not thrown.
                    if (player.isPlaying) {
                        try {
                            player.stop()
                            player.prepare()
                            player.start()
                        } catch (e: Exception) {
                            Napier.e("Error playing sound", e)
                        }
                    } else {
                        player.start()
                    }
                }
            }
            // The half-second wait runs after every success, whether or not a sound played.
            delay(500L)
        }
    }
}
