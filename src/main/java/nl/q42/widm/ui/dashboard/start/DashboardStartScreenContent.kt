/*
 * Builds the scrollable dashboard start screen from a DashboardStartViewState and hands every user
 * action back to the caller through callbacks. The main composable stacks a score header, an
 * optional game card and end score, a feature row, and vote-stats and news sections that fade with
 * their flags, all inside one column. The only local state is the countdown: CountDownEffect
 * recomputes the seconds left until the game and quiz timestamps on each tick and writes them
 * back, and the game card and feature row read that value. A preview renders the screen with fixed
 * sample data.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.core.utils.concurrent.runEverySecond
import nl.q42.widm.domain.model.NewsItemId
import nl.q42.widm.presentation.dashboard.start.CandidateStatViewState
import nl.q42.widm.presentation.dashboard.start.DashboardStartViewState
import nl.q42.widm.presentation.dashboard.start.FeatureRowItem
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState
import nl.q42.widm.presentation.dashboard.start.VoteStatsViewState
import nl.q42.widm.ui.animations.fadedVisibility
import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.dashboard.start.featurerow.FeaturesRow
import nl.q42.widm.ui.dashboard.start.news.NewsItems
import nl.q42.widm.ui.dashboard.start.news.NewsItemsProvider
import nl.q42.widm.ui.dashboard.start.votestats.VoteStats
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Apart from the countdown it keeps no state of its own, so scroll position, data and click
 * handling all come from the caller.
 */
@Composable
internal fun DashboardStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState,
    viewState: DashboardStartViewState,
    onGameCardClicked: () -> Unit,
    onFeatureRowItemClicked: (FeatureRowItem) -> Unit,
    onShareFinalScoreClicked: () -> Unit,
    onBadgeClicked: (BadgeId) -> Unit,
    onNewsItemClick: (NewsItemId) -> Unit,
    onCandidateVoteStatClicked: (candidateId: String) -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        contentPadding = PaddingValues(top = Dimens.contentTopPadding),
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Countdown values, reset whenever the target timestamps change
        var countDownSeconds: CountDownSeconds? by remember(
            viewState.gameCountDownSecondsFromEpoch,
            viewState.quizCountDownSecondsFromEpoch
        ) { mutableStateOf(null) }

        // Badge visibility and label come straight from the view state; clicks report a BadgeId
        // through onBadgeClicked.
        ScoreHeader(
            userPoints = viewState.userScore,
            topScore = viewState.gameTopScore,
            showPoolsWonBadge = viewState.showWinnerBadge,
            poolsWonBadgeLabel = viewState.winnerBadgeLabel,
            showKingBadge = viewState.showKingBadge,
            onBadgeClicked = onBadgeClicked
        )
        Spacer(modifier = Modifier.height(Dimens.spacing))
        // The card receives a null countdown until CountDownEffect has reported a value, and also
        // once the game target has passed.
        if (viewState.showGameCard) {
            DashboardGameCard(countDownSeconds?.game, viewState.episodeGameState, onGameCardClicked)
        }
        // The end score is shown only when a final result exists. Its share-loading flag is passed
        // along so the share action can reflect a request in progress.
        viewState.finalUserResultViewState?.let {
            EndScore(it, viewState.isShareEndScoreLoading, onShareFinalScoreClicked)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The quiz countdown is passed separately from the item list, so the row can show time
        // remaining next to its items.
        FeaturesRow(onFeatureRowItemClicked, viewState.featureRowItems, countDownSeconds?.quiz)
        Spacer(modifier = Modifier.height(32.dp))
        // Both sections stay in the composition and are toggled by their has-flags rather than by
        // checking the lists here.
        fadedVisibility(visible = viewState.hasVoteStats) {
            VoteStats(
                state = viewState.voteStatsViewState,
                onItemClick = onCandidateVoteStatClicked
            )
        }
        fadedVisibility(visible = viewState.hasNewsItems) {
            NewsItems(
                items = viewState.newsItems,
                onItemClick = onNewsItemClick
            )
        }
        Spacer(modifier = Modifier.height(Dimens.bottomPadding))

        // The effect draws nothing, so its place at the end of the column does not change the
        // layout. Each update writes the countdown state above, which recomposes the card and the
        // feature row. When a timestamp changes, that state is re-remembered as null and the
        // effect restarts with the new keys.
        CountDownEffect(
            gameCountDownSecondsFromEpoch = viewState.gameCountDownSecondsFromEpoch,
            quizCountDownSecondsFromEpoch = viewState.quizCountDownSecondsFromEpoch
        ) { countDownSeconds = it }
    }
}

@Composable
private fun CountDownEffect(
    gameCountDownSecondsFromEpoch: Long?,
    quizCountDownSecondsFromEpoch: Long?,
    onUpdate: (CountDownSeconds) -> Unit,
) {
    // Only tick when there is something to count down to
    if (gameCountDownSecondsFromEpoch != null || quizCountDownSecondsFromEpoch != null) {
        // Both timestamps are keys, so a change to either one cancels the running ticker and
        // starts a new one. If both become null, the if-branch leaves the composition and the
        // ticker is cancelled.
        LaunchedEffect(gameCountDownSecondsFromEpoch, quizCountDownSecondsFromEpoch) {
            // onUpdate is called with a fresh pair on every tick and never stops by itself. It
            // ends only when the effect is cancelled.
            runEverySecond {
                onUpdate(
                    CountDownSeconds(
                        game = gameCountDownSecondsFromEpoch?.let {
                            // Only positive results are kept. For example, 5 gives 5, while 0 or
                            // -3 gives null, so a target that has been reached shows as no
                            // countdown.
                            TimeUtils
                                .secondsUntilNow(it)
                                .takeIf { it > 0 }
                        },
                        quiz = quizCountDownSecondsFromEpoch?.let {
                            TimeUtils
                                .secondsUntilNow(it)
                                .takeIf { it > 0 }
                        }
                    )
                )
            }
        }
    }
}

/**
 * The news items come from NewsItemsProvider. Every other value is fixed, including one candidate
 * marked as no longer remaining, so both candidate states appear in the vote stats.
 */
@PreviewLightDark
@Composable
private fun DashboardStartScreenContentPreview(
    @PreviewParameter(NewsItemsProvider::class) newsItems: List<NewsItemViewState>
) {
    // All callbacks are empty, so taps in the preview do nothing.
    WidmPreview {
        DashboardStartScreenContent(
            scrollState = rememberScrollState(),
            viewState = DashboardStartViewState(
                userScore = 1337,
                gameTopScore = 50133,
                featureRowItems = listOf(
                    FeatureRowItem.Quiz,
                    FeatureRowItem.GameExplanation,
                    FeatureRowItem.Timeline,
                    FeatureRowItem.Pools,
                ).toImmutableList(),
                newsItems = newsItems.toImmutableList(),
                voteStatsViewState = VoteStatsViewState(
                    candidateStats = listOf(
                        CandidateStatViewState(
                            candidateId = "A",
                            name = "Alex",
                            percentage = 42,
                            isRemaining = true
                        ),
                        CandidateStatViewState(
                            candidateId = "D",
                            name = "Dana",
                            percentage = 37,
                            isRemaining = true
                        ),
                        CandidateStatViewState(
                            candidateId = "H",
                            name = "Hugo",
                            percentage = 51,
                            isRemaining = false
                        )
                    ).toImmutableList()
                )
            ),
            onGameCardClicked = {},
            onFeatureRowItemClicked = {},
            onShareFinalScoreClicked = {},
            onBadgeClicked = {},
            onNewsItemClick = {},
            onCandidateVoteStatClicked = {}
        )
    }
}
