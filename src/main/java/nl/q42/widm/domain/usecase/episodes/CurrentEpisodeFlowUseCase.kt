/*
 * Builds the current episode's game state by merging the public config (with its current episode
 * points) and the user's stored per-episode game states into one EpisodeWithCandidates result. The
 * combine emits again whenever either source emits, but only after both have emitted at least
 * once. Per-user fields such as votes and the selected candidate come from local state, while
 * points, stage, deadline and remaining candidates come from the config. A missing config or
 * current episode becomes an Error result instead of an exception.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.EpisodeGameState
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeWithCandidates
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.UserGameState
import nl.q42.widm.domain.usecase.PublicConfigWithCurrentEpisodePointsFlowUseCase

class CurrentEpisodeFlowUseCase(
    private val episodesFlowUseCase: EpisodesFlowUseCase,
    private val publicConfigWithCurrentEpisodePointsFlowUseCase: PublicConfigWithCurrentEpisodePointsFlowUseCase,
) {
    operator fun invoke(): Flow<ActionResult<EpisodeWithCandidates>> {
        // Flow allowed to recompute on the combined flows if just one of them changes on the Default Dispatcher
        return publicConfigWithCurrentEpisodePointsFlowUseCase()
            .flowOn(Dispatchers.Default)
            .combine(episodesFlowUseCase.episodesFlow().flowOn(Dispatchers.Default)) { publicConfigWithCurrentEpisodePoints, userGameStates ->
                val publicConfig = publicConfigWithCurrentEpisodePoints?.publicConfig
                val currentEpisode = publicConfig?.currentEpisode
                // All three must be non-null to build a result, which also lets the code below use
                // them without null checks.
                if (publicConfigWithCurrentEpisodePoints != null && publicConfig != null && currentEpisode != null) {
                    val episodeId = currentEpisode.episodeId

                    // With no stored state for this episode, the default has no votes, an unshown
                    // message and no selected candidate, so the selection below is always random.
                    val localGameState = userGameStates.gameStates[EpisodeId(episodeId)]
                        ?: UserGameState(episodeId, emptyList(), emptyList(), false,  null, SelectedCandidateUpdateSource.Other)

                    // Set a selected candidate on the object based on the local state. If the local state
                    // didn't contain a selectedCandidate yet, pick a random one and propagate that a
                    // randomly selected candidate is used to UI with UpdateSource.Other
                    val (selectedCandidate, updateSource) = localGameState.lastSelectedCandidate?.let {
                        // A stored selection keeps the source it was recorded with; otherwise
                        // remainingCandidateIds must be non-empty, since random() throws on an
                        // empty list, and each recomputation may pick a different candidate.
                        it to localGameState.lastSelectedCandidateChangeSource
                    } ?: (currentEpisode.remainingCandidateIds.random() to SelectedCandidateUpdateSource.Other)

                    ActionResult.Success(
                        EpisodeWithCandidates(
                            episodeGameState = EpisodeGameState(
                                episodeId = episodeId,
                                totalPoints = publicConfigWithCurrentEpisodePoints.currentEpisodePoints,
                                localVotes = localGameState.localVotes,
                                submittedVotes = localGameState.submittedVotes,
                                tunnelVisionMessageShown = localGameState.tunnelVisionMessageShown,
                                remainingCandidateIds = currentEpisode.remainingCandidateIds,
                                lastSelectedCandidate = selectedCandidate,
                                lastSelectedCandidateChangeSource = updateSource,
                                stage = currentEpisode.stage,
                                voteDeadline = currentEpisode.voteDeadline,
                            ),
                            candidates = publicConfig.allCandidates,
                        )
                    )
                } else {
                    // Emitted as a value, so the flow stays active and a later config with a
                    // current episode yields Success.
                    ActionResult.Error.Other(exception = IllegalArgumentException("No current episode found"))
                }
            }.flowOn(Dispatchers.Default)
    }
}
