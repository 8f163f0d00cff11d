/*
 * Describes the game screen's bottom area as either a plain message or a vote summary. Both carry
 * a button state and a vote progress value.
 */
package nl.q42.widm.presentation.game.start

import kotlinx.collections.immutable.ImmutableList
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.ui.resources.ViewStateString

sealed class GameBottomSectionViewState(
    open val buttonState: GameButtonState,
    open val voteProgress: Float,
) {
    /**
     * A message always shows a soft-disabled button and zero vote progress.
     */
    data class Message(
        val message: ViewStateString
    ) : GameBottomSectionViewState(GameButtonState.Button(isSoftDisabled = true), 0.0f)

    /**
     * candidateNames is keyed by candidate id, and selectedCandidateId is null when nothing is
     * selected.
     */
    data class Votes(
        override val buttonState: GameButtonState,
        override val voteProgress: Float,
        val votes: ImmutableList<Vote>,
        val totalPoints: Int,
        val candidateNames: Map<String, String>,
        val selectedCandidateId: String?,
    ) : GameBottomSectionViewState(buttonState, voteProgress)
}
