package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import nl.q42.widm.actionresult.retry.retryActionWithExponentialBackoff
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.UserEpisodeResult
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

/** Emits the result of the last calculated episode that hasn't been shown yet,
 * together with whether a final result is available. */
class GetUnshownEpisodeResultDataFlowUseCase(
    private val episodeIdFlowUseCase: GetUnshownEpisodeResultIdFlowUseCase,
    private val episodeResultRepository: UserEpisodeResultRepository,
) {
    /** Loads the result for the episode; when it is missing, refreshes the results with retries and loads again. */
    suspend fun getUserEpisodeResultData(episodeId: Int): UserEpisodeResult? {
        // Fast path
        episodeResultRepository.getLatestUserEpisodeResult(episodeId)?.let {
            return it
        }

        // Backoff starts at 2000 ms and doubles each time (2s, 4s, 8s, 16s, 32s) until capped at
        // 60000 ms, for at most 10 retries.
        retryActionWithExponentialBackoff(
            maxRetries = 10,
            initialDelayMillis = 2000,
            maxDelayMillis = 60000,
            factor = 2.0
        ) {
            // Trigger refreshUserEpisodeResults on cache miss
            episodeResultRepository.fetchUserEpisodeResult()
        }

        // Can still be null if the refresh did not produce this episode's result.
        return episodeResultRepository.getLatestUserEpisodeResult(episodeId)
    }

    operator fun invoke(): Flow<UserEpisodeResultWithFinalState> {
        // combine emits nothing until all three flows have emitted at least once.
        return combine(
            episodeIdFlowUseCase.onboardingWelcomeShownFlowUseCase().flowOn(Dispatchers.Default),
            episodeIdFlowUseCase.publicConfigFlowUseCase.observePublicConfig(),
            episodeIdFlowUseCase.episodeResultRepository.getLastShownEpisodeResultFlow()
        ) { welcomeShown, config, lastShownEpisodeId ->
            val lastCalculatedEpisode = config.lastCalculatedEpisode
            // An episode counts as unshown only once onboarding welcome is shown and the
            // calculated episode differs from the last shown one.
            if (
                welcomeShown &&
                lastCalculatedEpisode != null &&
                EpisodeId(lastCalculatedEpisode.episodeId) != lastShownEpisodeId
            ) {
                EpisodeIdWithFinalState(
                    episodeId = EpisodeId(lastCalculatedEpisode.episodeId),
                    isFinalOfSeason = config.finalResult != null
                )
            } else {
                // Dropped by filterNotNull, so nothing reaches the loader for this state.
                null
            }
        }
            .filterNotNull()
            .flowOn(Dispatchers.Default)
            // First check the repository for the result, if it isn't available try refreshing it
            .mapLatest {
                // mapLatest cancels a running load, including its backoff waits, when a newer
                // episode arrives.
                val episodeId = it.episodeId ?: return@mapLatest null
                val result = getUserEpisodeResultData(episodeId.value)
                if (result != null) {
                    UserEpisodeResultWithFinalState(result, it.isFinalOfSeason)
                } else {
                    // Filtered out, so an episode whose result never loads emits nothing.
                    null
                }
            }
            .filterNotNull()
            .flowOn(Dispatchers.Default)
    }
}
