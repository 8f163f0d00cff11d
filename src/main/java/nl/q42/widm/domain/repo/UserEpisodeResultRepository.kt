package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.UserEpisodeResult

/**
 * Domain repository for user-episode result aggregates.
 */
interface UserEpisodeResultRepository {
    suspend fun getUserEpisodeResults(): List<UserEpisodeResult>

    /**
     * Returns null when no result is available for that episode.
     */
    suspend fun getUserEpisodeResult(episodeId: EpisodeId): UserEpisodeResult?
    fun observeUserEpisodeResults(): Flow<List<UserEpisodeResult>>
    /**
     * Emits null when there is no latest result.
     */
    fun observeLatestResult(): Flow<UserEpisodeResult?>
    suspend fun refreshUserEpisodeResults()
    /**
     * Loads one episode by id, whereas refreshUserEpisodeResults has no id parameter.
     */
    suspend fun loadUserEpisodeResult(episodeId: EpisodeId)
    suspend fun saveUserEpisodeResult(result: UserEpisodeResult)
    /**
     * Takes no episode id, so visibility is set for all results at once.
     */
    suspend fun setResultsVisible(visible: Boolean)
    suspend fun clearUserEpisodeResults()
}
