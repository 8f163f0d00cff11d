package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Episodes
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.Vote

/** Reads episode metadata and operations. **/
interface EpisodesRepository {
    suspend fun clearData()
    fun observeEpisodes(): Flow<Episodes>
    /**
     * Stores votes that the server already holds (after login), with no remote call.
     */
    suspend fun updateEpisodes(episodeId: Int, votes: List<Vote>)
    /**
     * Every selection change must state its source alongside the episode and candidate.
     */
    suspend fun updateSelectedCandidate(
        episodeId: Int,
        candidateId: String,
        source: SelectedCandidateUpdateSource,
    )
    suspend fun saveEpisodeVotes(
        episodeId: Int,
        votes: List<Vote>,
        updateRemote: Boolean,
    ): ActionResult<Unit>
    suspend fun setTunnelVisionMessageShown(episodeId: Int)
}
