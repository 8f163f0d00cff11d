/*
 * Turns each game start model into the screen's view state and passes it straight to the
 * downstream collector, so every model yields exactly one view state. GameStartStateFlow wraps its
 * upstream in this collector, which makes this mapping run once per upstream value. The game
 * stage, the local and submitted votes and the total points together drive the candidate list, the
 * countdown title, the bottom section and the ruler. No state is kept between emissions, so each
 * view state depends only on the model that produced it.
 */
package nl.q42.widm.presentation.game.start

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import nl.avro.demol.R
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.ui.countdown.describeCountdown
import nl.q42.widm.ui.countdown.formatCountdown
import nl.q42.widm.ui.resources.ViewStateString

internal class GameStartStateCollector(
    private val downstream: FlowCollector<GameStartViewState>,
) : FlowCollector<GameStartModel> {
    override suspend fun emit(value: GameStartModel) {
        val currentViewState = if (!value.isLoading) {
            value.run {
                // Create candidate list view state
                val candidateViewState = remainingCandidateIds
                    .map { candidateId ->
                        val name = candidateNames[candidateId] ?: run {
                            // An unknown id is reported through debugFatal; if that call returns,
                            // the candidate is still listed, with an empty name.
                            debugFatal("Candidate $candidateId not found in candidateNames")
                            ""
                        }
                        // Submitted points appear only outside voting, taken from the first
                        // matching vote; a candidate with no submitted vote, or any candidate
                        // during voting, gets null.
                        val submittedPoints = when (gameStage) {
                            is GameStage.NotVoting -> submittedVotes
                                .firstOrNull { it.candidateId == candidateId }
                                ?.points
                            else -> null
                        }
                        CandidateViewState(candidateId, name, submittedPoints)
                    }

                // Get title and description for voting part
                val (screenTitle, screenTitleDescription) = when (gameStage) {
                    is GameStage.Voting ->
                        formatCountdown(gameStage.voteRemainingSeconds, false) to
                            describeCountdown(gameStage.voteRemainingSeconds)

                    is GameStage.NotVoting ->
                        formatCountdown(0L, false) to describeCountdown(0L)

                    is GameStage.Loading ->
                        "" to ""
                }

                // Create bottom section view state
                val bottomSectionViewState = when {
                    // && binds tighter than ||, so the section is hidden either when voting has
                    // ended with nothing submitted, or whenever totalPoints is 0 in any stage.
                    gameStage is GameStage.NotVoting &&
                        submittedVotes.isEmpty() ||
                        totalPoints == 0 ->
                        // Bottom part is hidden here, since there are no votes and the user
                        // can't vote.
                        null

                    // Reached only with totalPoints non-zero, so an empty local vote list means
                    // the user may still vote and is shown a prompt instead of a progress bar.
                    localVotes.isEmpty() ->
                        GameBottomSectionViewState.Message(
                            ViewStateString.Res(R.string.game_votingAllowed_noVotes),
                        )

                    else -> {
                        // For example, local votes of 3 and 2 points with totalPoints 10 give
                        // voteTotal 5, a soft-disabled button and a voteProgress of 0.5.
                        val voteTotal = localVotes.sumOf(Vote::points)
                        // The button stays active while submitting, before any submission, or when
                        // the local votes differ from the submitted ones. All entries are
                        // compared; otherwise the votes count as submitted.
                        val buttonState = if (
                            votingStage?.isSubmitting == true ||
                            submittedVotes.isEmpty() ||
                            localVotes != submittedVotes
                        ) {
                            // The button stays soft-disabled until the local votes add up to
                            // exactly totalPoints, and it shows loading while a submission is in
                            // progress.
                            GameButtonState.Button(
                                isSoftDisabled = voteTotal != totalPoints,
                                isLoading = value.votingStage?.isSubmitting ?: false,
                            )
                        } else {
                            // Reached only when no submission is running, something has been
                            // submitted and the local votes equal the submitted ones.
                            GameButtonState.Submitted
                        }
                        // The division is safe because the totalPoints == 0 case was already
                        // handled by the first branch.
                        GameBottomSectionViewState.Votes(
                            buttonState = buttonState,
                            voteProgress = voteTotal.toFloat() / totalPoints,
                            votes = localVotes.toImmutableList(),
                            totalPoints = totalPoints,
                            candidateNames = candidateNames,
                            selectedCandidateId = selectedCandidateId,
                        )
                    }
                }

                // Create slider/ruler view state
                val rulerViewState = when {
                    // Only the voting stage shows an adjustable ruler. Outside voting, the stage's
                    // own message is shown, and during loading there is no ruler.
                    gameStage is GameStage.Voting -> when {
                        // Without points the ruler is replaced by a message.
                        // This is the case when the user is allowed to vote, but has no power.
                        totalPoints == 0 -> RulerViewState.Message(
                            message = ViewStateString.Res(R.string.game_votingClosed_zeroPoints),
                        )
                        else -> RulerViewState.Ruler(
                            maxPoints = gameStage.selectedCandidateMaxPoints.takeIf { it != 0 } ?: 0,
                            points = gameStage.points,
                            candidateName = value.selectedCandidateName,
                        )
                    }

                    gameStage is GameStage.NotVoting -> RulerViewState.Message(
                        message = gameStage.message,
                    )

                    else -> null
                }

                // Construct full view state
                GameStartViewState(
                    screenTitle = screenTitle,
                    screenTitleDescription = screenTitleDescription,
                    remainingCandidates = candidateViewState.toImmutableList(),
                    initiallySelectedCandidateId = selectedCandidateId,
                    selectedCandidateMaxPoints = when (gameStage) {
                        is GameStage.Voting -> gameStage.selectedCandidateMaxPoints
                        is GameStage.NotVoting, is GameStage.Loading -> 0
                    },
                    totalPoints = totalPoints,
                    bottomSection = bottomSectionViewState,
                    ruler = rulerViewState,
                    dialog = dialog,
                    pointsInputFieldsValue = pointsInputFieldValue,
                    fullScreenMessage = fullScreenMessage,
                    showFullScreenHelpVideo = value.showFullScreenHelpVideo,
                    isLoading = isLoading,
                    showDivideEqually = gameStage is GameStage.Voting && totalPoints > 0,
                    selectedViewIndex = selectedViewIndex,
                    selectedCandidateIndex = selectedCandidateIndex,
                    selectedCandidate = selectedCandidateId?.let { id ->
                        candidateViewState.find { it.id == id }
                    },
                    fullscreenError = fullscreenError,
                )
            }
        } else {
            // While the model is loading, every other model field is ignored and the fixed initial
            // state is emitted.
            GameStartViewState.Initial
        }
        // Emission happens on the upstream's coroutine, so a slow downstream collector holds back
        // the next model.
        downstream.emit(currentViewState)
    }
}
