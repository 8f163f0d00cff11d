/*
 * Bridges a local episode store and a remote vote service for per-episode game state. Reads map
 * each emission of the local store into domain objects, converting keys, votes and the
 * selected-candidate source. Writes go to the local store, and saveEpisodeVotes also calls the
 * remote service. That method writes votes locally first with the flag false, then optionally
 * sends them remotely, and writes them locally again with the flag true only when the remote
 * result yields a value.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.data.local.EpisodesLocalDataSource
import nl.q42.widm.data.local.model.SelectedCandidateUpdateSourceEntity
import nl.q42.widm.data.mapper.toVoteEntity
import nl.q42.widm.data.remote.UserVoteRemoteDataSource
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Episodes
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.UserGameState
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.repo.EpisodesRepository

class EpisodesRepositoryImpl(
    private val episodesLocalDataSource: EpisodesLocalDataSource,
    private val userVoteRemoteDataSource: UserVoteRemoteDataSource,
) : EpisodesRepository {
    override suspend fun clearData() {
        episodesLocalDataSource.clearData()
    }

    override fun observeEpisodes(): Flow<Episodes> {
        // Each emission of the local store becomes one Episodes value, so observers get a fresh
        // mapped snapshot whenever stored state changes. Map keys are wrapped in EpisodeId, and
        // both vote lists are copied field by field into Vote.
        return episodesLocalDataSource.get().map { episodes ->
            Episodes(
                gameStates = episodes.gameStates.map { (k, v) ->
                    val localVotes = v.localVotes.map { vote ->
                        Vote(
                            candidateId = vote.candidateId,
                            points = vote.points,
                        )
                    }
                    val submittedVotes = v.submittedVotes.map { vote ->
                        Vote(
                            candidateId = vote.candidateId,
                            points = vote.points,
                        )
                    }
                    // There is no else branch, so a new entity source value makes this expression
                    // fail to compile until it is mapped here.
                    val selectedCandidateUpdateSource = when (v.selectedCandidateUpdateSource) {
                        SelectedCandidateUpdateSourceEntity.Game -> SelectedCandidateUpdateSource.Game
                        SelectedCandidateUpdateSourceEntity.Other -> SelectedCandidateUpdateSource.Other
                    }

                    EpisodeId(k) to UserGameState(
                        episodeId = v.episodeId,
                        localVotes = localVotes,
                        submittedVotes = submittedVotes,
                        tunnelVisionMessageShown = v.tunnelVisionMessageShown,
                        lastSelectedCandidate = v.lastSelectedCandidate,
                        lastSelectedCandidateChangeSource = selectedCandidateUpdateSource,
                    )
                }.toMap()
            )
        }
    }

    override suspend fun updateEpisodes(episodeId: Int, votes: List<Vote>) {
        // Writes votes with the flag true directly, the same call saveEpisodeVotes makes after a
        // remote save, but without contacting the remote service.
        episodesLocalDataSource.setVotes(episodeId, votes.map { it.toVoteEntity() }, true)
    }

    /**
     * The domain source is passed through unconverted, unlike the read path, which maps from the
     * entity type.
     */
    override suspend fun updateSelectedCandidate(episodeId: Int, candidateId: String, source: SelectedCandidateUpdateSource) {
        episodesLocalDataSource.setLastSelectedCandidate(episodeId, candidateId, source)
    }

    override suspend fun saveEpisodeVotes(
        episodeId: Int,
        votes: List<Vote>,
        updateRemote: Boolean
    ): ActionResult<Unit> {
        // Save the votes locally first
        episodesLocalDataSource.setVotes(episodeId, votes.map { it.toVoteEntity() }, false)

        // With updateRemote false, the caller gets success after the local write alone.
        if (!updateRemote) {
            return ActionResult.Success(Unit)
        }

        // Save remote
        val result = userVoteRemoteDataSource.updateVote(episodeId, votes.map { it.toVoteEntity() })

        // Update local state if ok
        if (result.getOrNull() != null) {
            // Runs only when the remote result yields a value. On failure the local copy keeps the
            // flag false from the first write.
            episodesLocalDataSource.setVotes(episodeId, votes.map { it.toVoteEntity() }, true)
        }

        // The remote result is returned unchanged, so a caller can see a failure even though the
        // votes were already saved locally.
        return result
    }

    override suspend fun setTunnelVisionMessageShown(episodeId: Int) {
        episodesLocalDataSource.setTunnelVisionMessageShown(episodeId)
    }
}
