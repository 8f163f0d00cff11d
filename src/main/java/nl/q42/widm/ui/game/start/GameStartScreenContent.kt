/*
 * Lays out the game start screen as one column: a toolbar with the point total and an optional
 * divide-equally button, the name of the candidate on the current page, a candidate carousel, any
 * submitted points, a points ruler or message, and an optional bottom section. One pager state is
 * created here and shared by the carousel and two effects. One effect reports the settled page
 * through onScrolledToViewIndex, and the other animates the pager whenever
 * viewState.selectedViewIndex changes. The current page picks a candidate by wrapping around
 * remainingCandidates. Whether that page is settled and selected decides if the ruler is visible.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.q42.widm.ui.game.start

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.presentation.game.start.CandidateViewState
import nl.q42.widm.presentation.game.start.GameBottomSectionViewState
import nl.q42.widm.presentation.game.start.GameButtonState
import nl.q42.widm.presentation.game.start.GameStartViewState
import nl.q42.widm.presentation.game.start.RulerViewState
import nl.q42.widm.presentation.game.start.ViewIndex
import nl.q42.widm.ui.composables.buttons.ButtonSmall
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.game.start.ruler.PointsRuler
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme

@Composable
fun GameStartScreenContent(
    onScrolledToViewIndex: (ViewIndex) -> Unit,
    onCandidateShortcutClicked: (candidate: String) -> Unit = {},
    insetsPadding: PaddingValues = PaddingValues(),
    gameStartDimens: GameStartDimens,
    pagerHeight: Float,
    viewState: GameStartViewState,
    onPointsChanged: (points: Int) -> Unit,
    onDivideEquallyClicked: () -> Unit,
    onPointsInputClicked: () -> Unit,
    onCandidateCarouselItemClicked: (candidate: String) -> Unit,
    onVoteSubmitClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = insetsPadding.calculateTopPadding())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The pager starts on the selected index, so the first frame shows that index without
        // animating. Its page count is read lazily from viewState.maxPointsLimit rather than from
        // the candidate list size, so pages past the list's end wrap back through the modulo
        // below.
        val pagerState = rememberPagerState(
            initialPage = viewState.selectedViewIndex.value,
            pageCount = { viewState.maxPointsLimit },
        )

        // This is true only when the pager rests exactly on a page and that page matches the view
        // state's selection. While the user drags, or while the animation below has not reached
        // the selection, it is false and the ruler is made invisible.
        val candidateIsFocused = pagerState.currentPageOffsetFraction == 0f &&
                viewState.selectedViewIndex.value == pagerState.currentPage

        // The effect restarts whenever the current or target page changes. A page is reported only
        // once the target has been reached, so an animated scroll from page 2 to page 5 passes
        // through 3 and 4 without reporting them and reports only 5.
        LaunchedEffect(pagerState.currentPage, pagerState.targetPage) {
            snapshotFlow { pagerState.currentPage }
                .onEach { currentPage ->
                    Napier.d { "Scrolled to page. CurrentPage $currentPage, targetPage ${pagerState.targetPage}" }
                    if (pagerState.targetPage == currentPage) {
                        onScrolledToViewIndex(ViewIndex(pagerState.currentPage))
                    }
                }
                .launchIn(this)
        }

        // Moves the pager whenever the view state selects a different index, and the stiff spring
        // keeps the move short. Arriving on that page then makes the effect above report the same
        // index back.
        LaunchedEffect(viewState.selectedViewIndex) {
            pagerState.animateScrollToPage(
                viewState.selectedViewIndex.value, animationSpec = spring(stiffness = 3000f)
            )
        }

        Spacer(Modifier.height(gameStartDimens.screenPaddingTop))
        GameToolbar(viewState, onDivideEquallyClicked)
        Spacer(Modifier.height(gameStartDimens.headerCandidatesSpacing))

        // The size check avoids an ArithmeticException from taking a modulo by zero when no
        // candidates remain. Pages wrap over the list: with 3 candidates, page 7 gives 7 % 3 = 1,
        // the second candidate.
        val currentSelectedCandidate = if (viewState.remainingCandidates.size > 0) {
            viewState.remainingCandidates.getOrNull(pagerState.currentPage % viewState.remainingCandidates.size)
        } else {
            null
        }

        SelectedCandidateName(currentSelectedCandidate)

        Spacer(Modifier.height(gameStartDimens.candidateNameCarouselSpacing))
        // The carousel receives the same pagerState, so dragging it changes the currentPage read
        // above. The pager height is passed on as dp.
        CandidateCarousel(
            viewState.remainingCandidates,
            pagerState,
            onCandidateCarouselItemClicked,
            pagerHeight.dp,
            candidateIsFocused,
        )
        // The number appears only when the selected candidate already has submitted points, and
        // SubmittedPoints brings its own spacer above it.
        currentSelectedCandidate?.submittedPoints?.let { SubmittedPoints(gameStartDimens, it) }
        Spacer(Modifier.height(gameStartDimens.candidateRulerSpacing))
        // Nothing is drawn in this slot while the view state has no ruler.
        viewState.ruler?.let {
            RulerContent(
                viewState,
                it,
                onPointsChanged,
                onPointsInputClicked,
                candidateIsFocused,
                currentSelectedCandidate,
                gameStartDimens,
            )
        }

        // This spacer takes all leftover height but never less than bottomSectionSpacing, which
        // pushes the bottom section to the foot of the column.
        Spacer(Modifier.heightIn(min = gameStartDimens.bottomSectionSpacing).weight(1f))

        viewState.bottomSection?.let {
            GameBottomSection(
                it,
                gameStartDimens.bottomSectionBreakpoint,
                onVoteSubmitClicked,
                onCandidateShortcutClicked,
            )
        }
    }
}

/**
 * SpaceBetween keeps the total on the left and the button on the right. The button is composed
 * only when showDivideEqually is set.
 */
@Composable
private fun GameToolbar(viewState: GameStartViewState, onDivideEquallyClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPaddingHorizontal)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TotalPoints(viewState.totalPoints)
        if (viewState.showDivideEqually) {
            ButtonSmall(
                stringResource(R.string.game_divideEquallyButton),
                painterResource(R.drawable.ic_scale),
                onDivideEquallyClicked,
            )
        }
    }
}

/**
 * Draws either the interactive ruler or a text message, depending on which variant the ruler state
 * is.
 */
@Composable
private fun RulerContent(
    viewState: GameStartViewState,
    rulerViewState: RulerViewState,
    onPointsChanged: (points: Int) -> Unit,
    onPointsInputClicked: () -> Unit,
    candidateIsFocused: Boolean,
    selectedCandidate: CandidateViewState?,
    gameStartDimens: GameStartDimens,
) {
    when (rulerViewState) {
        is RulerViewState.Ruler -> {
            val points = rulerViewState.points
            // A Ruler state without points draws nothing here.
            if (points != null) {
                // Fading with alpha, rather than removing the composable, keeps its height in the
                // layout, so the content below does not jump while the pager scrolls.
                PointsRuler(
                    // Hidden while no candidate is focused
                    modifier = Modifier.alpha(if (candidateIsFocused) 1f else 0f),
                    maxPoints = rulerViewState.maxPoints,
                    totalPoints = viewState.totalPoints,
                    candidateName = rulerViewState.candidateName,
                    points = points,
                    onValueChanged = onPointsChanged,
                    onPointsInputClicked = onPointsInputClicked,
                )
            }
        }

        is RulerViewState.Message -> {
            // The extra spacing is added only when no submitted points are shown, because
            // SubmittedPoints already places a spacer above its number.
            if (selectedCandidate?.submittedPoints == null) {
                Spacer(Modifier.height(gameStartDimens.candidateCarouselRulerMessageSpacing))
            }
            RulerMessage(rulerViewState)
        }
    }


}

@Composable
private fun RulerMessage(message: RulerViewState.Message) {
    // The message string is resolved from the view state and shown centred in the secondary text
    // colour.
    Text(
        text = message.message.resolveString(),
        modifier = Modifier.padding(horizontal = Dimens.screenPaddingHorizontal),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.bodyMediumAlt,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun SelectedCandidateName(selectedCandidate: CandidateViewState?) {
    // With no candidate an empty string is shown, so the text line keeps its place in the column.
    Text(
        text = selectedCandidate?.displayName ?: "",
        style = LocalAppTypography.current.captionMedium,
    )
}

@Composable
private fun SubmittedPoints(
    gameStartDimens: GameStartDimens,
    submittedPoints: Int,
) {
    // This spacer separates the carousel from the formatted points number.
    Spacer(Modifier.height(gameStartDimens.candidateCarouselPointsSpacing))
    Text(
        text = submittedPoints.formatNumber(),
        style = LocalAppTypography.current.titleMedium,
    )
}

@Composable
private fun GameStartScreenContentPreview() {
    // No candidate has submitted points, so this preview renders the ruler branch with the
    // divide-equally button visible.
    val candidates = listOf("A", "B", "C").map { CandidateViewState(it, "$it Name", null) }
    PreviewAppTheme {
        GameStartScreenContent(
            onScrolledToViewIndex = {},
            gameStartDimens = GameStartDimens.regular,
            pagerHeight = 180f,
            viewState = GameStartViewState.Initial.copy(
                remainingCandidates = candidates.toImmutableList(),
                bottomSection = GameBottomSectionViewState.Votes(
                    GameButtonState.Button(),
                    0.2f,
                    listOf(
                        Vote(candidates.first().id, 1000),
                        Vote(candidates.last().id, 1000),
                    ).toImmutableList(),
                    10000,
                    emptyMap(),
                    candidates.first().id,
                ),
                ruler = RulerViewState.Ruler(10000, 0, "A Name"),
                showDivideEqually = true,
            ),
            onPointsChanged = {},
            onDivideEquallyClicked = {},
            onPointsInputClicked = {},
            onCandidateCarouselItemClicked = {},
            onVoteSubmitClicked = {},
        )
    }
}

@Composable
private fun GameStartScreenRulerMessagePreview() {
    // Every candidate carries 1337 submitted points, so the number appears under the carousel and
    // the Message branch skips its extra spacer.
    val candidates = listOf("A", "B", "C").map { CandidateViewState(it, "$it Name", 1337) }
    PreviewAppTheme {
        GameStartScreenContent(
            onScrolledToViewIndex = {},
            gameStartDimens = GameStartDimens.regular,
            pagerHeight = 180f,
            viewState = GameStartViewState.Initial.copy(
                remainingCandidates = candidates.toImmutableList(),
                bottomSection = GameBottomSectionViewState.Votes(
                    GameButtonState.Button(),
                    0.2f,
                    listOf(
                        Vote(candidates.first().id, 1000),
                        Vote(candidates.last().id, 1000),
                    ).toImmutableList(),
                    10000,
                    emptyMap(),
                    candidates.first().id,
                ),
                ruler = RulerViewState.Message(
                    ViewStateString.Res(R.string.game_votingClosed_deadlineElapsed_changesNotSubmitted)
                ),
            ),
            onPointsChanged = {},
            onDivideEquallyClicked = {},
            onPointsInputClicked = {},
            onCandidateCarouselItemClicked = {},
            onVoteSubmitClicked = {},
        )
    }
}

@Composable
private fun GameStartScreenSmallContentPreview() {
    // The state matches the first preview, but the compact dimensions and the shorter 112 pager
    // height show the small layout.
    val candidates = listOf("A", "B", "C").map { CandidateViewState(it, "$it Name", null) }
    PreviewAppTheme {
        GameStartScreenContent(
            onScrolledToViewIndex = {},
            gameStartDimens = GameStartDimens.compact,
            pagerHeight = 112f,
            viewState = GameStartViewState.Initial.copy(
                remainingCandidates = candidates.toImmutableList(),
                bottomSection = GameBottomSectionViewState.Votes(
                    GameButtonState.Button(),
                    0.2f,
                    listOf(
                        Vote(candidates.first().id, 1000),
                        Vote(candidates.last().id, 1000),
                    ).toImmutableList(),
                    10000,
                    emptyMap(),
                    candidates.first().id,
                ),
                ruler = RulerViewState.Ruler(10000, 0, "A Name"),
                showDivideEqually = true,
            ),
            onPointsChanged = {},
            onDivideEquallyClicked = {},
            onPointsInputClicked = {},
            onCandidateCarouselItemClicked = {},
            onVoteSubmitClicked = {},
        )
    }
}
