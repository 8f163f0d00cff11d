/*
 * Turns the stream of public configs into a stream of each config paired with the current
 * episode's points, or null when the config has no current episode or no points source. Every
 * upstream config passes through PointsFlow into PointsCollector, which takes the points either
 * straight from the config or from the use case's lookup of the stored episode result. That lookup
 * fetches through the episode result repository only when nothing is stored. Each upstream
 * emission waits until its points are resolved and emitted downstream.
 */
package nl.q42.widm.domain.usecase

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.CurrentEpisode
import nl.q42.widm.domain.model.PublicConfig
import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class PublicConfigWithCurrentEpisodePointsFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository,
    private val episodeResultRepository: UserEpisodeResultRepository,
) {
    operator fun invoke(): Flow<PublicConfigWithCurrentEpisodePoints?> {
        val flow = publicConfigRepository.getFlow()
        // Map the result of the flow to the desired type
        return PointsFlow(flow, this)
    }

    /**
     * The stored latest result for the episode is preferred, and a fetch is triggered only when
     * none exists.
     */
    private suspend fun getOrFetchPointsForEpisode(episodeId: Int): Int? {
        val userEpisodeResult = episodeResultRepository.getLatestUserEpisodeResult(episodeId)
        return if (userEpisodeResult != null) {
            userEpisodeResult.score
        } else {
            fetchPointsForEpisode(episodeId)
        }
    }

    /**
     * fetchUserEpisodeResult takes no episode id, so after a successful fetch the result is read
     * back through getLatestUserEpisodeResult. A fetch error and a result that is still missing
     * both give null points instead of throwing.
     */
    private suspend fun fetchPointsForEpisode(episodeId: Int): Int? {
        val fetchResult = episodeResultRepository.fetchUserEpisodeResult()

        if (fetchResult is ActionResult.Error) {
            Napier.d { "No score found for current episode after failed fetched EpisodeResult " }
            return null
        }

        val userEpisodeResult = episodeResultRepository.getLatestUserEpisodeResult(episodeId)
        return if (userEpisodeResult != null) {
            userEpisodeResult.score
        } else {
            Napier.d { "No score found for current episode after successfully fetched EpisodeResult " }
            null
        }
    }

    /**
     * Custom Flow to transform publicConfigFlow emissions.
     */
    private class PointsFlow(
        private val flow: Flow<PublicConfig>,
        private val useCase: PublicConfigWithCurrentEpisodePointsFlowUseCase,
    ) : Flow<PublicConfigWithCurrentEpisodePoints?> {
        /**
         * Each call to collect starts a new collection of the upstream config flow, so the
         * repository lookups run again for every collector.
         */
        override suspend fun collect(collector: FlowCollector<PublicConfigWithCurrentEpisodePoints?>) {
            flow.collect(PointsCollector(collector, useCase))
        }
    }

    /**
     * Custom FlowCollector that maps each PublicConfig to its current episode points.
     */
    private class PointsCollector(
        private val collector: FlowCollector<PublicConfigWithCurrentEpisodePoints?>,
        private val useCase: PublicConfigWithCurrentEpisodePointsFlowUseCase,
    ) : FlowCollector<PublicConfig> {
        override suspend fun emit(value: PublicConfig) {
            val publicConfig = value

            // For example, an InitialPoints source with 0 points emits a pair holding 0 without
            // touching the episode repository. An EpisodeId source whose score is not found emits
            // a pair with null points. A missing current episode emits null itself rather than a
            // pair.
            val currentPoints = when (val pointsSource = publicConfig.currentEpisode?.pointsSource) {
                is CurrentEpisode.PointsSource.EpisodeId -> {
                    val points = useCase.getOrFetchPointsForEpisode(pointsSource.episodeId.value)
                    PublicConfigWithCurrentEpisodePoints(publicConfig, points)
                }
                is CurrentEpisode.PointsSource.InitialPoints -> {
                    PublicConfigWithCurrentEpisodePoints(publicConfig, pointsSource.points)
                }
                null -> {
                    Napier.d { "No points source found for current episode" }
                    null
                }
            }

            // Emit the modified value
            collector.emit(currentPoints)
        }
    }
}
