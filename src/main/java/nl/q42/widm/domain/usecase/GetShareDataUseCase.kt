/*
 * Builds the data for sharing an episode result by combining the episode result, pools, profile
 * and public config flows. Nulls from the first three are filtered out, so nothing is emitted
 * until each has produced a value. After that, any new emission from any of the four sources
 * recomputes the share data on Dispatchers.Default.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.ShareBadge
import nl.q42.widm.domain.model.ShareData
import nl.q42.widm.domain.usecase.episodes.GetEpisodeResultFlowUseCase
import nl.q42.widm.domain.usecase.pools.PoolsFlowUseCase

class GetShareDataUseCase(
    private val episodeResultFlowUseCase: GetEpisodeResultFlowUseCase,
    private val profileFlowUseCase: GetProfileFlowUseCase,
    private val poolsFlowUseCase: PoolsFlowUseCase,
    private val publicConfigFlowUseCase: PublicConfigFlowUseCase,
) {

    operator fun invoke(): Flow<ShareData> = combine(
        episodeResultFlowUseCase().filterNotNull().flowOn(Dispatchers.Default),
        poolsFlowUseCase.observePools().filterNotNull(),
        profileFlowUseCase().filterNotNull(),
        publicConfigFlowUseCase.observePublicConfig(),
    ) { episodeResult, pools, profile, publicConfig ->
        val name = profile.displayName ?: ""
        val score = episodeResult.score.formatNumber()

        // Counts pools whose finalIsWinner is exactly true: two such pools give Winner(2), and
        // zero gives no badge.
        val hasWinnerPool =
            pools.count { it.finalIsWinner == true }
                .let { if (it > 0) ShareBadge.Winner(it) else null }

        // A null finalResult means no highscore; otherwise the raw score must equal maxScore
        // exactly.
        val isHighscore = publicConfig.finalResult?.let { finalResult ->
            episodeResult.score == finalResult.maxScore
        } ?: false

        val badges = mutableListOf<ShareBadge>()
        hasWinnerPool?.let { badges += hasWinnerPool }
        if (isHighscore) {
            badges.add(ShareBadge.Highscore)
        }

        ShareData(
            userDisplayName = name,
            score = score,
            badges = badges.toList()
        )
    }.flowOn(Dispatchers.Default)

}
