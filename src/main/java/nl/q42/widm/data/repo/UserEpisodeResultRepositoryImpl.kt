/*
 * Keeps a user's per-episode result in sync between a remote vote source and a local store, and
 * tracks which episode result and final result have already been shown. fetchUserEpisodeResult
 * pulls the result remotely, writes it locally and reports success only if that write succeeds.
 * The read flows map stored entities to domain types on the IO dispatcher. setUserEpisodeResult
 * converts a domain result into an entity field by field before storing it. The shown markers are
 * passed straight through to the local source.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.data.local.UserEpisodeResultLocalDataSource
import nl.q42.widm.data.local.catchIO
import nl.q42.widm.data.local.model.FinalUserResultEntity
import nl.q42.widm.data.local.model.UserEpisodeResultEntity
import nl.q42.widm.data.local.model.UserEpisodeResultStatusEntity
import nl.q42.widm.data.mapper.toUserEpisodeResult
import nl.q42.widm.data.remote.UserVoteRemoteDataSource
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.UserEpisodeResult
import nl.q42.widm.domain.model.UserEpisodeResultStatus
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class UserEpisodeResultRepositoryImpl(
    private val episodeResultLocalDataSource: UserEpisodeResultLocalDataSource,
    private val userVoteRemoteDataSource: UserVoteRemoteDataSource
) : UserEpisodeResultRepository {

    override suspend fun clearData() {
        episodeResultLocalDataSource.clearData()
    }

    override suspend fun fetchUserEpisodeResult(): ActionResult<Unit> {
        return withContext(Dispatchers.IO) {
            // Remote errors are returned unchanged, so the caller sees the original error type.
            // Only a successful fetch reaches the local store.
            when (val result = userVoteRemoteDataSource.getUserEpisodeResult()) {
                is ActionResult.Success -> {
                    // The local source reports whether the write worked. A false value becomes
                    // Error.Other, so a fetch that succeeded remotely can still fail overall.
                    val stored = episodeResultLocalDataSource.setUserEpisodeResult(result.data)
                    if (stored) {
                        ActionResult.Success(Unit)
                    } else {
                        ActionResult.Error.Other(
                            null,
                            Exception("Failed to store user episode result locally")
                        )
                    }
                }
                is ActionResult.Error -> result
            }
        }
    }

    // Observe latest user episode result from local storage
    override fun getUserEpisodeResultFlow(): Flow<UserEpisodeResult?> =
        episodeResultLocalDataSource.userEpisodeResultFlow
            .map { it?.toUserEpisodeResult() }
            .flowOn(Dispatchers.IO)

    /**
     * The stored Int id is wrapped in EpisodeId, and null passes through as null.
     */
    override fun getLastShownEpisodeResultFlow(): Flow<EpisodeId?> =
        episodeResultLocalDataSource.getLastShownEpisodeResult()
            .map { it?.let(::EpisodeId) }
            .flowOn(Dispatchers.IO)

    // Latest stored user episode result, only if it belongs to the given episode
    override suspend fun getLatestUserEpisodeResult(episodeId: Int): UserEpisodeResult? = withContext(Dispatchers.IO) {
        // firstOrNull takes only the first emitted value rather than observing further changes. If
        // nothing is emitted, the result is null.
        val entity = episodeResultLocalDataSource.userEpisodeResultFlow.catchIO().firstOrNull()
        // For example, a stored result for episode 4 requested with episodeId 5 yields null.
        entity?.toUserEpisodeResult()?.takeIf { it.episodeId == episodeId }
    }

    // Checks whether the last shown episode result id is 0
    suspend fun isEpisodeResultLastShown(): Boolean {
        // A null id, meaning no value or an empty flow, never equals 0, so it gives false.
        val lastShownId = episodeResultLocalDataSource.getLastShownEpisodeResult().firstOrNull()
        val isLastShown = lastShownId == 0
        return isLastShown
    }

    // Set the last shown episode result
    override suspend fun setLastShownEpisodeResult(episodeId: Int) {
        episodeResultLocalDataSource.setLastShownEpisodeResult(episodeId)
    }

    override suspend fun setIsFinalResultShown(isShown: Boolean) {
        episodeResultLocalDataSource.setIsFinalResultShownUseCase(isShown)
    }

    override suspend fun setUserEpisodeResult(result: UserEpisodeResult) {
        withContext(Dispatchers.IO) {
            val entity = UserEpisodeResultEntity(
                sourceEpisodeId = result.episodeId,
                score = result.score,
                status = when (result.status) {
                    UserEpisodeResultStatus.NotVoted -> UserEpisodeResultStatusEntity.NotVoted
                    UserEpisodeResultStatus.StatusAllPointsLost -> UserEpisodeResultStatusEntity.StatusAllPointsLost
                    UserEpisodeResultStatus.StatusFullPoints -> UserEpisodeResultStatusEntity.StatusFullPoints
                    UserEpisodeResultStatus.StatusPartialPointsLost -> UserEpisodeResultStatusEntity.StatusPartialPointsLost
                    UserEpisodeResultStatus.Unknown -> UserEpisodeResultStatusEntity.Unknown
                },
                finalUserResult = result.finalUserResult?.let {
                    FinalUserResultEntity(
                        baseScore = it.baseScore,
                        molBonusVoteCount = it.molBonusVoteCount,
                        molBonusVoteScore = it.molBonusVoteScore,
                        molBonusCorrectAnswerCount = it.molBonusCorrectAnswerCount,
                        molBonusCorrectAnswerScore = it.molBonusCorrectAnswerScore
                    )
                }
            )
            // The Boolean this call returns is not passed on here, unlike in
            // fetchUserEpisodeResult.
            episodeResultLocalDataSource.setUserEpisodeResult(entity)
        }
    }

    override suspend fun isFinalResultShown(): Boolean {
        return episodeResultLocalDataSource.isFinalResultShownUseCase()
    }
}
