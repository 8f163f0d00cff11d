/*
 * Draws the bottom panel of the game start screen: an animated vote progress bar, then either a
 * points tally with a scrollable row of voted candidates or a centred message, then either a
 * submit button or a "submitted" confirmation. GameBottomSection reads the view state and hands
 * the button to SubmitButton, the confirmation icon to SubmitLottieAnimation and the vote list to
 * VotesRow. A remembered isPlaying flag, set by a LaunchedEffect, makes the check animation play
 * only when the button state changes into Submitted after being something else. Taps on a
 * candidate in VotesRow go up through onCandidateShortcutClicked, which does nothing by default.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.runtime.snapshotFlow
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.presentation.game.start.GameBottomSectionViewState
import nl.q42.widm.presentation.game.start.GameButtonState
import nl.q42.widm.ui.candidates.CandidateHelper
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun GameBottomSection(viewState: GameBottomSectionViewState, gameBottomDimens: GameBottomSectionDimens, onSubmitClicked: () -> Unit, onCandidateShortcutClicked: (String) -> Unit = {}) {

    // Changes in viewState.voteProgress are animated, so the bar slides to the new fraction
    // instead of jumping.
    val voteProgress by animateFloatAsState(
        targetValue = viewState.voteProgress,
        label = "voteProgress"
    )

    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VoteProgressBar(fraction = voteProgress)

        Spacer(modifier = Modifier.height(gameBottomDimens.paddingVertical))

        // A middle section is drawn only for Votes and Message states; for any other state only
        // the spacers sit between the bar and the button area.
        if (viewState is GameBottomSectionViewState.Votes) {
            // This is the total of points already given out. For votes of 3 and 5 points it is 8,
            // which is formatted and passed into the string together with the formatted
            // totalPoints before annotateStarred is applied.
            val sum = viewState.votes.sumOf { it.points }

            Text(
                text = stringResource(id = R.string.game_pointsDivided_android, sum.formatNumber(), viewState.totalPoints.formatNumber()).annotateStarred(),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.captionMedium
            )
            Spacer(modifier = Modifier.height(gameBottomDimens.componentSpacing))

            VotesRow(
                votes = viewState.votes,
                candidateNames = viewState.candidateNames,
                selectedCandidateId = viewState.selectedCandidateId,
                onCandidateSelected = onCandidateShortcutClicked
            )
        } else if (viewState is GameBottomSectionViewState.Message) {
            Box(
                modifier = Modifier.padding(
                    horizontal = 32.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = viewState.message.resolveString(),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.bodyMediumAlt
                )
            }
        }

        Spacer(modifier = Modifier.height(gameBottomDimens.componentSpacing))

        val buttonState = viewState.buttonState

        // This flag decides whether the check animation runs from its first frame. It starts
        // false, so an unchanged Submitted state shows only the finished frame.
        val isPlaying = remember {
            mutableStateOf(false)
        }

        // This is recomputed only when buttonState changes identity, and it drives when the
        // LaunchedEffect below restarts.
        val showCheckIcon: Boolean = remember(buttonState) {
            buttonState is GameButtonState.Submitted
        }

        // This starts at true, so a screen that is already Submitted on first composition counts
        // as no transition and does not replay the animation.
        val lastShowCheckIcon = remember {
            mutableStateOf(true)
        }

        // The effect restarts on every change of showCheckIcon. snapshotFlow over a captured plain
        // Boolean emits only once per launch, so each restart handles exactly one value. Trace:
        // Button → checkIcon false, isPlaying false, last false; then Submitted → checkIcon true
        // while last is false, so isPlaying becomes true.
        LaunchedEffect(showCheckIcon) {
            snapshotFlow { showCheckIcon }
                .onEach { checkIcon ->
                    if (checkIcon && !lastShowCheckIcon.value) {
                        // The button icon, which was not the check icon, now is the check icon
                        isPlaying.setIsPlaying(true)
                    } else if (!checkIcon) {
                        // The button icon currently is not the check icon
                        isPlaying.setIsPlaying(false)
                    }
                    // The value is stored after the branch so that the next run compares against
                    // the previous state, not the current one.
                    lastShowCheckIcon.value = checkIcon
                }
                .launchIn(this)
        }


        // Button state shows the submit button and Submitted shows the confirmation row; any other
        // button state leaves this area empty.
        if (buttonState is GameButtonState.Button) {
            SubmitButton(viewState, onSubmitClicked)
        } else if (buttonState == GameButtonState.Submitted) {
            Row(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .semantics(true) {},
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SubmitLottieAnimation(isPlaying = isPlaying.value)
                Text(
                    stringResource(id = R.string.game_voteSubmitted),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.buttonText
                )
            }
        }

        Spacer(modifier = Modifier.height(gameBottomDimens.paddingVertical))
    }
}

/**
 * The cast throws if buttonState is not GameButtonState.Button, so callers must check the type
 * first, as GameBottomSection does.
 */
@Composable
fun SubmitButton(viewState: GameBottomSectionViewState, onSubmitClicked: () -> Unit) {

    val buttonState = viewState.buttonState as GameButtonState.Button

    // While soft-disabled, the target is 0.9999999f and is reached at once by snap. When the
    // button becomes enabled, the target changes to 1f, which starts the keyframes: scale 1 at
    // 0ms, 1.05 at 150ms, back to 1 at 300ms, a short pulse. If the disabled target were exactly
    // 1f, the target would not change and no pulse would play.
    val buttonAnimationScale by animateFloatAsState(
        targetValue = if (buttonState.isSoftDisabled) 0.9999999f else 1f,
        animationSpec = if (buttonState.isSoftDisabled) snap() else keyframes {
            durationMillis = 300
            1f at 0 using LinearOutSlowInEasing
            1.05f at 150 using LinearEasing
            1f at 300 using LinearOutSlowInEasing
        },
        label = "ButtonAnimation"
    )
    Button(
        stringResource(R.string.game_votes_submitButton),
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (buttonAnimationScale != 1f) {
                    Modifier.graphicsLayer(
                        scaleX = buttonAnimationScale,
                        scaleY = buttonAnimationScale
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = Dimens.horizontalScreenPadding),
        ButtonStyle.Dark,
        isLoading = buttonState.isLoading,
        isSoftDisabled = buttonState.isSoftDisabled,
        onClick = onSubmitClicked
    )
}

/**
 * Shows the submit check icon at a fixed 30dp, applied after any caller modifier. With isPlaying
 * true, the clip starts at progress 0 and the animation plays through once. With false, the clip
 * starts at 1f, so only the final frame, the finished check, is shown.
 */
@Composable
fun SubmitLottieAnimation(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Remember the Lottie composition, loaded from the raw resource
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.submit_points_check)
    )

    // Create and remember an animatable progress state
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        clipSpec = LottieClipSpec.Progress(if (isPlaying) 0f else 1f)
    )

    // Display the animation composable with the current progress
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.size(30.dp),
        contentScale = contentScale
    )
}

@Composable
fun VotesRow(
    votes: ImmutableList<Vote>,
    candidateNames: Map<String, String>,
    selectedCandidateId: String?,
    onCandidateSelected: (String) -> Unit
) {
    // This scroll state is shared between the LazyRow and the effect below, which scrolls it
    // programmatically.
    val listState = rememberLazyListState()

    // This holds the vote count seen by the last run of the effect below. It starts at the current
    // size, so the first run does not scroll.
    val prevSize = remember { mutableStateOf(votes.size) }

    // The row scrolls back to the first item only when the count grows. For example, going from 3
    // to 4 votes scrolls, while going from 4 to 3 only updates prevSize.
    LaunchedEffect(votes.size) {
        if (votes.size > prevSize.value) {
            listState.animateScrollToItem(0)
        }

        prevSize.value = votes.size
    }

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = Dimens.horizontalScreenPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by candidateId, so each item keeps its state when the list reorders.
        // LazyRow requires unique keys, so the same candidateId must not appear twice in votes.
        items(votes.size, key = { votes[it].candidateId }) {
            val vote = votes[it]

            // A candidate missing from the map gets an empty name, so the spoken text then begins
            // with "; ".
            val name = candidateNames[vote.candidateId].orEmpty()
            val accessibilityCandidateName = pluralStringResource(
                id = R.plurals.game_points_accessibility,
                count = vote.points,
                vote.points
            )
            // The candidate name and the pluralised points phrase are joined by "; " into one
            // content description for the avatar.
            val accessibilityText = "$name; $accessibilityCandidateName"

            // Merging semantics lets screen readers announce the avatar's description and its
            // click action as a single item.
            Column(modifier = Modifier.semantics(true) {}, horizontalAlignment = Alignment.CenterHorizontally) {
                VoteCircleImage(
                    imageModel = CandidateHelper.getAvatarDrawable(vote.candidateId),
                    placeholderIconRes = null,
                    size = 44.dp,
                    contentDescription = accessibilityText,
                    drawHighlightBorder = selectedCandidateId == vote.candidateId,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            role = Role.Button,
                            onClickLabel = stringResource(id = R.string.game_action_selectCandidate_accessibility, name),
                            onClick = { onCandidateSelected(vote.candidateId) }
                        )
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = vote.points.formatNumber(),
                    modifier = Modifier.clearAndSetSemantics {},
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.overlineMediumAlt
                )
            }
        }
    }
}

/**
 * This only writes the given value into the state, which recomposes readers of isPlaying.value
 * such as SubmitLottieAnimation.
 */
private fun MutableState<Boolean>.setIsPlaying(value: Boolean) {
    this.value = value
}
