package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.Vote

/** Reads episode metadata and operations. **/
interface EpisodesRepository {
    suspend fun getEpisodes(): List<Any?>
    fun observeEpisodes(): Flow<List<Any?>>
    /**
     * Episode ids here are plain Int, not the EpisodeId type used by other repositories.
     */
    suspend fun getEpisode(episodeId: Int): Any?
    suspend fun saveEpisodeVotes(
        episodeId: Int,
        votes: List<Vote>,
        resultsVisible: Boolean,
    ): Any?
    suspend fun updateEpisodes(currentEpisodeId: Int, episodes: List<Any?>)
    /**
     * Every selection change must state its source alongside the episode and candidate.
     */
    suspend fun updateSelectedCandidate(
        episodeId: Int,
        candidateId: String,
        source: SelectedCandidateUpdateSource,
    )
}
