/*
 * Shows onboarding as a horizontal pager of pages from the view state, and keeps the pager's
 * position and the view state's selectedPageIndex in step in both directions. A swipe that settles
 * is reported up through onSelectedPageChanged, and a change to selectedPageIndex coming from the
 * view state animates the pager to that page. Below the pager sit an optional page indicator and a
 * button labelled from the selected page that calls onNextClicked. A close button is drawn over
 * the content only while the selected page is flagged.
 */
package nl.q42.widm.ui.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.q42.widm.presentation.onboarding.OnboardingViewState
import nl.q42.widm.ui.composables.PagerIndicator
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.theme.Dimens

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OnboardingContent(
    viewState: OnboardingViewState,
    onNextClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onSelectedPageChanged: (selectedPageIndex: Int) -> Unit,
) {
    AppBackground()

    // initialPage is only used when the state is first remembered; after that the page count is
    // read through the lambda, so the pager follows changes to viewState.pages.size.
    val pagerState = rememberPagerState(
        initialPage = viewState.selectedPageIndex
    ) { viewState.pages.size }

    // Reports only once the scroll has come to rest: while swiping from page 0 to 1, currentPage
    // can already be 1 while settledPage is still 0, so nothing is sent until settledPage also
    // becomes 1.
    LaunchedEffect(pagerState.currentPage, pagerState.settledPage) {
        if (pagerState.currentPage == pagerState.settledPage) {
            onSelectedPageChanged(pagerState.settledPage)
        }
    }

    // Runs each time selectedPageIndex changes. After a swipe is reported and the state updates,
    // this asks the pager to animate to the page it has already settled on.
    LaunchedEffect(viewState.selectedPageIndex) {
        pagerState.animateScrollToPage(viewState.selectedPageIndex)
    }

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(PaddingValues(Dimens.screenPadding) + paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1F) gives the pager all the height left over after the indicator, spacer and
            // button.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1F),
                verticalAlignment = Alignment.CenterVertically,
            ) { page ->
                viewState.pages.getOrNull(page)?.let { pageViewState ->
                    OnboardingPage(
                        animation = { modifier ->
                            pageViewState.animationResId?.let { animationResId ->
                                OnboardingLottieAnimation(
                                    resId = animationResId,
                                    modifier = modifier,
                                    // Current page must be selected and not be the welcome page.
                                    mayStartAnimation = !viewState.showWelcomePage && page == viewState.selectedPageIndex
                                )
                            }
                        },
                        description = pageViewState.description.resolveString(),
                        title = pageViewState.title.resolveString(),
                    )
                }
            }

            // The indicator follows viewState.selectedPageIndex, not the pager's current page, so
            // it moves only after the state has updated.
            if (viewState.hasMultiplePages) {
                PagerIndicator(
                    pageCount = viewState.pages.size,
                    selectedPageIndex = viewState.selectedPageIndex
                )
            }
            Spacer(Modifier.height(Dimens.spacing))

            // The label falls back to an empty string when there is no selected page or it has no
            // button title.
            Button(
                text = viewState.selectedPage?.buttonTitle?.resolveString().orEmpty(),
                style = ButtonStyle.Dark,
                onClick = onNextClicked,
            )
        }

        // Placed after the Column in the Scaffold content so it is drawn on top of it;
        // paddingValues keeps it clear of the Scaffold's insets.
        if (viewState.selectedPageFlagged) {
            IconButton(
                onCloseClicked,
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(Dimens.spacingSmall),
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
