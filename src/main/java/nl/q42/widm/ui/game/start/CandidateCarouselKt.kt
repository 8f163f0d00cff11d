/*
 * Shows a horizontally swipeable ring of candidate avatars centred in its container, with an
 * optional gradient circle behind the middle slot. CandidateCarousel gives every page the same
 * fixed width and pads the pager so the current page sits under that circle. Each page index is
 * mapped onto the candidate list through wrapCandidateIndex, so a pager with more pages than
 * candidates shows candidates repeatedly. CandidateCarouselItem draws one avatar and reports its
 * id when tapped. The caller owns the PagerState, which both drives paging and feeds the scale
 * effect.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.q42.widm.ui.game.start

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.abs
import kotlin.ranges.coerceIn
import nl.q42.widm.presentation.game.start.CandidateViewState
import nl.q42.widm.presentation.game.start.wrapCandidateIndex
import nl.q42.widm.ui.candidates.CandidateHelper
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.compose.NoRippleInteractionSource
import nl.q42.widm.ui.theme.LocalAppGradients

@Composable
fun CandidateCarousel(
    candidateViewStates: ImmutableList<CandidateViewState>,
    pagerState: PagerState,
    onCandidateClicked: (candidateId: String) -> Unit,
    pagerHeight: Dp,
    showHighlightCircle: Boolean,
) {
    val highlightBrush = LocalAppGradients.current.gradientQuaternary

    BoxWithConstraints(
        contentAlignment = Alignment.Center,
    ) {
        val strokeWidth = 3.dp
        // Leaves room for the 6dp gap and the stroke on both sides so the avatar fits inside the
        // ring, e.g. a 180dp pager gives 180 - 6 - 6 = 168dp items.
        val itemHeight = pagerHeight - 6.dp - (strokeWidth * 2)

        Box(
            Modifier
                .graphicsLayer {
                    // Hiding through alpha keeps the circle in the layout, so toggling it changes
                    // nothing about sizes or positions.
                    alpha = if (showHighlightCircle) 1f else 0f
                }
                .size(pagerHeight)
                .border(strokeWidth, highlightBrush, CircleShape)
        )

        // Side padding is half the available width minus half a page plus 6dp, e.g. a 400dp width
        // with 180dp pages gives 200 - 90 + 6 = 116dp on each side.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .systemGestureExclusion(),
            contentPadding = PaddingValues(horizontal = this@BoxWithConstraints.maxWidth / 2 - pagerHeight / 2 + 6.dp),
            pageSize = PageSize.Fixed(pagerHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) { page ->
            val candidateViewState = wrapCandidateIndex(page, candidateViewStates.size)
                ?.let {
                    candidateViewStates[it.value]
                }

            // When wrapCandidateIndex returns null, the page is left empty instead of indexing the
            // list.
            if (candidateViewState != null) {
                CandidateCarouselItem(
                    candidate = candidateViewState,
                    size = itemHeight,
                    onClick = onCandidateClicked,
                    modifier = Modifier
                        .graphicsLayer {
                            // Shrink pages the further they are from the current page
                            val pageOffset = (
                                (pagerState.currentPage - page) + pagerState
                                    .currentPageOffsetFraction
                                )
                            // pageOffset is how many pages this page is from the current one,
                            // including the partial swipe. blend is 1 on the current page and 0 at
                            // one page away or further, e.g. an offset of 0.4 gives blend 0.6 and
                            // a scale of 1 × 0.6 + 0.75 × 0.4 = 0.9.
                            val blend = 1f - (abs(pageOffset).coerceIn(0f, 1f))

                            val centeredScale = 1f
                            val nonCenteredScale = 0.75f

                            val finalScale =
                                centeredScale * blend + nonCenteredScale * (1 - blend)

                            scaleX = finalScale
                            scaleY = finalScale
                        }
                )
            }
        }
    }
}

/**
 * The click lambda is remembered per onClick and candidate pair, so it is rebuilt only when either
 * changes. Taps show no ripple or other indication.
 */
@Composable
fun CandidateCarouselItem(
    candidate: CandidateViewState,
    modifier: Modifier = Modifier,
    size: Dp,
    onClick: (candidateId: String) -> Unit = {},
) = CircleImage(
    imageModel = CandidateHelper.getAvatarDrawable(candidate.id),
    placeholderIcon = null,
    size = size.value,
    contentDescription = candidate.displayName,
    drawHighlightBorder = false,
    imageModifier = modifier.clickable(
        interactionSource = NoRippleInteractionSource(),
        indication = null,
        onClick = remember(onClick, candidate) {{ onClick(candidate.id) }},
    )
)

@Composable
@Preview(name = "CandidateCarousel", showSystemUi = true, showBackground = true)
fun CandidateCarouselPreview() {
    CandidateCarousel(
        candidateViewStates = listOf(
            "A",
            "B",
            "C",
        ).map {
            CandidateViewState(
                id = it,
                displayName = "$it Name",
                submittedPoints = null,
            )
        }.toImmutableList(),
        pagerState = rememberPagerState(0) { 50_000 },
        onCandidateClicked = {},
        pagerHeight = 180.dp,
        showHighlightCircle = true
    )
}
