/*
 * Holds the state of the game start screen: candidates, point budget, local and submitted votes,
 * dialogs, messages and the current stage. The selected candidate id, its name and the remaining
 * points are derived once when an instance is built. The id comes from selectedViewIndex, which is
 * passed to wrapCandidateIndex along with the number of remaining candidates.
 */
package nl.q42.widm.presentation.game.start

import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.resources.ViewStateString

data class GameStartModel(
    val episodeId: EpisodeId,
    val candidateNames: Map<String, String>,
    val remainingCandidateIds: List<String>,
    val totalPoints: Int,
    val localVotes: List<Vote>,
    val submittedVotes: List<Vote>,
    val dialog: DialogData?,
    val gameStage: GameStage,
    val isLoading: Boolean,
    val tunnelVisionMessageShown: Boolean,
    val fullScreenMessage: FullScreenMessageData?,
    val showFullScreenHelpVideo: Boolean,
    val pointsInputFieldValue: String,
    val selectedViewIndex: ViewIndex,
    val fullscreenError: ViewStateString?,
) {
    /**
     * This is null when no candidates remain, so wrapCandidateIndex is only called with a
     * candidate count above zero.
     */
    val selectedCandidateIndex: CandidateIndex? =
        if (remainingCandidateIds.isNotEmpty())
            wrapCandidateIndex(
                index = selectedViewIndex.value,
                candidateCount = remainingCandidateIds.size
            )
        else null

    /**
     * getOrNull gives null instead of throwing if the index lies outside the list.
     */
    val selectedCandidateId = selectedCandidateIndex?.let { remainingCandidateIds.getOrNull(it.value) }
    /**
     * For example, a total of 20 with local votes of 5 and 3 leaves 12.
     */
    val remainingPoints = totalPoints - localVotes.sumOf { it.points }
    /**
     * This is empty when no candidate is selected or the id has no entry in the map.
     */
    val selectedCandidateName = candidateNames[selectedCandidateId] ?: ""
    /**
     * This is null in every stage except Voting, so callers reach voting fields with a safe call.
     */
    val votingStage
        get() = gameStage as? GameStage.Voting

    companion object {
        /**
         * The state before any data arrives: the loading stage with no candidates, and therefore
         * no selection.
         */
        val EMPTY = GameStartModel(
            episodeId = EpisodeId(1),
            candidateNames = emptyMap(),
            remainingCandidateIds = emptyList(),
            totalPoints = 0,
            localVotes = emptyList(),
            submittedVotes = emptyList(),
            dialog = null,
            gameStage = GameStage.Loading,
            isLoading = true,
            tunnelVisionMessageShown = false,
            fullScreenMessage = null,
            showFullScreenHelpVideo = false,
            pointsInputFieldValue = "",
            selectedViewIndex = ViewIndex(25000),
            fullscreenError = null,
        )
    }
}
