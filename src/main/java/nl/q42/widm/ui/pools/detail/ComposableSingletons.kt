/*
 * Holds fixed composable lambdas that render the pool ranking row and the pool detail screen with
 * hard-coded sample data. Each lambda builds its view state inline and passes an empty back
 * handler, so nothing here reacts to input. The detail lambdas add content step by step: first no
 * user ranking, then a ranking with twenty members, then the same plus a winner block.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.presentation.pools.detail.PoolMemberViewState
import nl.q42.widm.presentation.pools.detail.PoolsDetailViewState
import nl.q42.widm.presentation.pools.detail.UserRankingViewState
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerItemViewState
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerViewState
import nl.q42.widm.ui.resources.toRaw

object ComposableSingletons {
    /**
     * Rank 3600 is passed positionally together with a ranking text, and every other parameter
     * keeps its default.
     */
    val lambda1: @Composable () -> Unit = @Composable {
        PoolUserRanking(
            3600,
            rankingText = "Gedeelde 2e plek"
        )
    }
    /**
     * Rank 360 with previousRank set explicitly to null, which covers a user who has no earlier
     * rank.
     */
    val lambda2: @Composable () -> Unit = @Composable {
        PoolUserRanking(
            360,
            previousRank = null
        )
    }
    /**
     * userRanking is null and the other view state fields keep their defaults, so the screen
     * renders without a ranking header.
     */
    val lambda3: @Composable () -> Unit = @Composable {
        PoolsDetailScreenContent(
            listState = rememberLazyListState(),
            viewState =
            PoolsDetailViewState(
                userRanking = null
            ),
            onBackClick = {}
        )
    }
    val lambda4: @Composable () -> Unit = @Composable {
        // rememberLazyListState keeps the scroll position across recompositions, and it must be
        // called inside composition.
        val listState =
            rememberLazyListState()
        val userRankingViewState =
            UserRankingViewState(
                rank = 360,
                previousRank = "Gedeelde 2e plek".toRaw()
            )
        // Maps 1..20 to twenty members whose highlight is true for even numbers, so entries 2, 4,
        // …, 20 are highlighted, ten in all. Every entry reuses id "1" and the same name.
        val poolMembers =
            (1..20).map {
                // summaryRow copies DEFAULT and replaces four fields with raw text values.
                PoolMemberViewState(
                    id = "1",
                    name = "Daan",
                    summaryRow = PoolSummaryRowViewState.DEFAULT.copy(
                        correctScores = "100".toRaw(),
                        exactScores = "Admin".toRaw(),
                        correctWinners = "1e".toRaw(),
                        points = "Admin".toRaw()
                    ),
                    highlight = it % 2 == 0
                )
            }
        // The winner field keeps its default, so only the ranking and the members are shown.
        PoolsDetailScreenContent(
            listState = listState,
            viewState =
            PoolsDetailViewState(
                userRanking = userRankingViewState,
                members = poolMembers
            ),
            onBackClick = {}
        )
    }
    val lambda5: @Composable () -> Unit = @Composable {
        val listState =
            rememberLazyListState()
        val userRankingViewState =
            UserRankingViewState(
                rank = 360,
                previousRank = "Gedeelde 2e plek".toRaw()
            )
        // This builds the same twenty members as the previous lambda.
        val poolMembers =
            (1..20).map {
                PoolMemberViewState(
                    id = "1",
                    name = "Daan",
                    summaryRow = PoolSummaryRowViewState.DEFAULT.copy(
                        correctScores = "100".toRaw(),
                        exactScores = "Admin".toRaw(),
                        correctWinners = "1e".toRaw(),
                        points = "Admin".toRaw()
                    ),
                    highlight = it % 2 == 0
                )
            }
        // The two winners tie at 50_000 points and differ only in id, name and didYouKnow. Both
        // have an empty imageUrl.
        val poolWinnerViewState =
            PoolWinnerViewState(
                winners = listOf(
                    PoolWinnerItemViewState(id = "1", name = "SanneMol", imageUrl = "", points = 50_000, didYouKnow = false),
                    PoolWinnerItemViewState(id = "2", name = "Daan", imageUrl = "", points = 50_000, didYouKnow = true)
                )
            )
        // The view state matches the previous lambda plus the winner block.
        PoolsDetailScreenContent(
            listState = listState,
            viewState =
            PoolsDetailViewState(
                userRanking = userRankingViewState,
                members = poolMembers,
                winner = poolWinnerViewState
            ),
            onBackClick = {}
        )
    }
}
