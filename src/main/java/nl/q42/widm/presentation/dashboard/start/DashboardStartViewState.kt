/*
 * Holds the whole state of the dashboard start screen as one immutable snapshot, with a default
 * for every field so a fresh instance needs no arguments.
 */
package nl.q42.widm.presentation.dashboard.start

import android.net.Uri
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.EpisodeGameState

data class DashboardStartViewState(
    val dialog: DialogData? = null,
    val isLoading: Boolean = false,
    val profileAvatarUrl: String? = null,
    val userScore: Int? = null,
    val gameTopScore: Int? = null,
    val showWinnerBadge: Boolean = false,
    val winnerBadgeLabel: String? = null,
    val winnerCount: Int? = null,
    val showKingBadge: Boolean = false,
    val featureRowItems: ImmutableList<FeatureRowItem> = emptyList<FeatureRowItem>().toImmutableList(),
    val finalUserResultViewState: FinalUserResultViewState? = null,
    val isShareEndScoreLoading: Boolean = false,
    val finalScoreShareUri: Uri? = null,
    val showKingBadgeFullScreen: Boolean = false,
    val showWinnerBadgeFullScreen: Boolean = false,
    val newsItems: ImmutableList<NewsItemViewState> = emptyList<NewsItemViewState>().toImmutableList(),
    val showGameCard: Boolean = true,
    val voteStatsViewState: VoteStatsViewState? = null,
    val gameCountDownSecondsFromEpoch: Long? = null,
    val quizCountDownSecondsFromEpoch: Long? = null,
    val episodeGameState: EpisodeGameState? = null,
) {
    /**
     * These derived values sit in the class body, so equals and copy ignore them, but each copy
     * builds a new instance and recomputes them.
     */
    val hasNewsItems = newsItems.isNotEmpty()
    /**
     * True only when stats exist and hold at least one candidate; a null stats object, null list
     * or empty list all give false.
     */
    val hasVoteStats = voteStatsViewState?.candidateStats?.isNotEmpty() == true
    /**
     * Content means at least one feature tile or a final result; news items and vote stats do not
     * count here.
     */
    val hasContent = featureRowItems.isNotEmpty() || finalUserResultViewState != null
}
