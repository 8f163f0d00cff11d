package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.UserEpisodeResult

/**
 * Domain repository for user-episode result aggregates.
 */
interface UserEpisodeResultRepository {
    suspend fun clearData()
    suspend fun fetchUserEpisodeResult(): ActionResult<Unit>
    fun getUserEpisodeResultFlow(): Flow<UserEpisodeResult?>
    fun getLastShownEpisodeResultFlow(): Flow<EpisodeId?>
    /**
     * Returns null when the stored result is for another episode or nothing is stored.
     */
    suspend fun getLatestUserEpisodeResult(episodeId: Int): UserEpisodeResult?
    suspend fun setLastShownEpisodeResult(episodeId: Int)
    suspend fun setUserEpisodeResult(result: UserEpisodeResult)
    suspend fun isFinalResultShown(): Boolean
    suspend fun setIsFinalResultShown(isShown: Boolean)
}
