/*
 * Builds the timeline start screen's scrollable content from a TimelineStartViewState.
 * TimelineStartScreenContent switches on the state. With a timeline it emits a profile header
 * item, then an episode header item and an episode body item for each timeline item. With no
 * timeline it emits one item holding a centred message sized to the visible height, and while
 * loading it emits nothing. The header stacks the avatar, the star score row and optional extra
 * stats. Each episode body draws a separator strip across its top and stacks the optional question
 * above the votes.
 */
package nl.q42.widm.ui.timeline.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Timeline
import nl.q42.widm.domain.model.TimelineCandidateState
import nl.q42.widm.domain.model.TimelineItem
import nl.q42.widm.domain.model.TimelineQuestion
import nl.q42.widm.domain.model.TimelineVote
import nl.q42.widm.presentation.timeline.start.TimelineStartViewState
import nl.q42.widm.presentation.timeline.start.TimelineStartViewState.HasTimeline
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.compose.modifiers.gradientTint
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.resources.toRaw
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Shows the avatar from avatarUrl at size 64, clipped to a circle, with the light avatar drawable
 * passed as placeholder and the highlight border turned off.
 */
@Composable
private fun ProfileImage(timelineViewState: HasTimeline) {
    CircleImage(
        imageModifier = Modifier.clip(CircleShape),
        imageModel = timelineViewState.avatarUrl,
        placeholderIcon = painterResource(
            R.drawable.user_light_avatar_xl,
        ),
        size = 64f,
        contentDescription = stringResource(
            R.string.timeline_avatarImage_accessibility,
        ),
        drawHighlightBorder = false,
    )
}

// The receiver provides the displayed score, the parameter the score used for accessibility.
@Composable
private fun HasTimeline.ScoreRow(
    timelineViewState: HasTimeline,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The star is decorative, so its contentDescription is null and screen readers skip it;
        // the spoken score comes from pointsSemantics on the text beside it.
        Image(
            modifier = Modifier
                .gradientTint(LocalAppGradients.current.gradientQuaternary)
                .size(24.dp),
            painter = painterResource(
                R.drawable.ic_star,
            ),
            contentDescription = null,
        )
        Spacer(Modifier.width(4.dp))
        // A null userScore gives an empty string through orEmpty, and pointsSemantics then
        // receives null, so the row keeps its star with no number.
        Text(
            modifier = Modifier.pointsSemantics(timelineViewState.userScore?.value),
            text = userScore?.let {
                it.value.formatNumber()
            }.orEmpty(),
            style = LocalAppTypography.current.headlineLarge,
        )
    }
}

/**
 * insetsPadding defaults to zero on every side and is merged with the top padding into the list's
 * contentPadding, so items scroll under the insets rather than being clipped by them.
 */
@Composable
internal fun TimelineStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    lazyListState: LazyListState,
    viewState: TimelineStartViewState,
) {
    // BoxWithConstraints exposes maxHeight, which only the NoTimeline branch uses to size its
    // message box.
    BoxWithConstraints {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = insetsPadding + PaddingValues(top = Dimens.topPadding),
        ) {
            // Loading adds no items, so the list stays empty but keeps its state and padding until
            // another state arrives.
            when (viewState) {
                is TimelineStartViewState.HasTimeline -> {
                    item(
                        key = "profileHeader",
                    ) {
                        TimelineProfileHeader(viewState)
                        Spacer(modifier = Modifier.height(Dimens.headerSpacing))
                    }
                    // Keys are built from the position, for example "episodeHeader0" and
                    // "episodeContent0" for the first item, so the header and body of one episode
                    // always share an index suffix.
                    viewState.timeline.items.let { items ->
                        items.forEachIndexed { index, timelineItem ->
                            item(key = "episodeHeader$index") {
                                // isMiddleItem is false only for index 0, so the first header is
                                // drawn differently from all later ones.
                                TimelineEpisodeHeader(
                                    episodeId = timelineItem.episodeId.value,
                                    isMiddleItem = index > 0,
                                )
                            }
                            item(key = "episodeContent$index") {
                                // isLastEpisode is true only at items.lastIndex, which removes the
                                // bottom padding under the final episode.
                                TimelineEpisode(
                                    episode = timelineItem,
                                    isLastEpisode = index == items.lastIndex,
                                    candidateNames = viewState.candidateNames,
                                )
                            }
                        }
                    }
                }

                is TimelineStartViewState.NoTimeline -> {
                    item {
                        // The height subtracts the top and bottom insets and the extra top padding
                        // from the viewport. For example, an 800dp viewport with 24dp and 48dp
                        // insets leaves 728dp minus Dimens.topPadding. The box therefore fills
                        // exactly the visible area, and the message is placed by bias within it
                        // without scrolling.
                        NoTimelineContent(
                            message = viewState.message.resolveString(),
                            maxHeight = maxHeight - insetsPadding.calculateTopPadding() -
                                insetsPadding.calculateBottomPadding() - Dimens.topPadding,
                        )
                    }
                }

                is TimelineStartViewState.Loading -> Unit
            }
        }
    }
}

@Composable
private fun NoTimelineContent(message: String, maxHeight: Dp) {
    // BiasAlignment centres horizontally with 0f and places the text vertically by
    // Dimens.emptyStateBias, where -1 is the top edge and 1 the bottom.
    Box(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontalPadding)
            .height(maxHeight),
        contentAlignment = BiasAlignment(0f, Dimens.emptyStateBias),
    ) {
        Text(
            text = message,
            style = LocalAppTypography.current.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun TimelineEpisode(
    episode: TimelineItem,
    isLastEpisode: Boolean,
    candidateNames: Map<String, String>,
) {
    // The colour is read here because CompositionLocal values cannot be read inside the draw
    // lambda, which runs outside composition.
    val color = LocalAppColors.current.separator
    // Modifier order matters. The start padding indents the whole block. drawWithCache comes
    // before the vertical padding, so its drawing area includes the 12dp top padding. The strip is
    // drawn at the top-left after the content, so it lies over anything beneath it, spans the full
    // width and is baseSpacing tall.
    Box(
        modifier = Modifier
            .padding(start = Dimens.horizontalPadding + TimelineDimens.offsetSpacing)
            .drawWithCache {
                onDrawWithContent {
                    drawContent()
                    drawRect(
                        color = color,
                        size = Size(size.width, TimelineDimens.baseSpacing.toPx()),
                    )
                }
            }.padding(
                top = 12.dp,
                bottom = if (isLastEpisode) 0.dp else 32.dp,
            ),
    ) {
        // spacedBy puts Dimens.itemSpacing only between the question and the votes, never before
        // the first child or after the last.
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(Dimens.itemSpacing),
        ) {
            // When question is null, the column holds only the votes item.
            episode.question?.let { question ->
                TimelineQuestionItem(question = question)
            }
            // Null votes become an empty list, so the votes item is still composed.
            TimelineVotesItem(
                votes = episode.votes.orEmpty(),
                candidateNames = candidateNames,
            )
        }
    }
}

/**
 * The whole column carries the heading semantic, so accessibility heading navigation stops on the
 * avatar, score and stats as one unit.
 */
@Composable
fun TimelineProfileHeader(timelineViewState: HasTimeline) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { heading() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProfileImage(timelineViewState)
        Spacer(Modifier.height(Dimens.avatarSpacing))
        // The same state is passed as both receiver and argument, so the displayed score and the
        // spoken score come from one value.
        timelineViewState.ScoreRow(timelineViewState)
        // The 4dp spacer sits inside the let, so no gap is left under the score when
        // extraUserStatsViewState is null.
        timelineViewState.extraUserStatsViewState?.let { extraUserStatsViewState ->
            Spacer(modifier = Modifier.height(4.dp))
            TimelineExtraUserStats(extraUserStatsViewState)
        }
    }
}

/**
 * Previews the timeline branch with sampleTimeline and a freshly remembered list state.
 */
@Preview
@Composable
private fun TimelineStartScreenHasTimelineContentPreview() {
    WidmPreview {
        TimelineStartScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = sampleTimeline(),
        )
    }
}

/**
 * Renders the same call and sample state as the preview above; only the function name differs.
 */
@Preview
@Composable
private fun TimelineStartScreenHasTimelineContentTallPreview() {
    WidmPreview {
        TimelineStartScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = sampleTimeline(),
        )
    }
}

/**
 * Previews the empty branch with a raw message and no dialog or score, which exercises the
 * maxHeight calculation with zero insets.
 */
@Preview
@Composable
private fun TimelineStartScreenNoTimelineContentPreview() {
    WidmPreview {
        TimelineStartScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = TimelineStartViewState.NoTimeline(
                dialog = null,
                userScore = null,
                message = "Nog geen timeline".toRaw,
            ),
        )
    }
}

/**
 * Lists episode 2 before episode 1, so the first header shown is for episode 2. The episodes cover
 * a correct answer with a positive score and a wrong answer with a negative score. Each includes
 * every candidate state, and the candidate ids resolve through candidateNames. The points range
 * from 0 to 10_001, which exercises formatting of small and large numbers.
 */
internal fun sampleTimeline(): HasTimeline =
    HasTimeline(
        screenTitle = "Timeline".toRaw,
        extraUserStatsViewState = HasTimeline.ExtraUserStatsViewState(
            molBonus = 100,
            ranking = 19,
        ),
        timeline = Timeline(
            score = 1337,
            molBonus = 123,
            items = listOf(
                TimelineItem(
                    episodeId = EpisodeId(2),
                    question = TimelineQuestion.TimelineHasQuestion(
                        question = "Wie is de mol?",
                        answer = "Nikkie",
                        isCorrect = true,
                        score = 256,
                        isInvalid = false,
                    ),
                    votes = listOf(
                        TimelineVote(
                            candidateId = "A",
                            timelineCandidateState = TimelineCandidateState.REMAINED,
                            pointsVoted = 10,
                        ),
                        TimelineVote(
                            candidateId = "B",
                            timelineCandidateState = TimelineCandidateState.ELIMINATED,
                            pointsVoted = 500,
                        ),
                        TimelineVote(
                            candidateId = "C",
                            timelineCandidateState = TimelineCandidateState.DROPOUT,
                            pointsVoted = 0,
                        ),
                    ),
                ),
                TimelineItem(
                    episodeId = EpisodeId(1),
                    question = TimelineQuestion.TimelineHasQuestion(
                        question = "Wie is de mol?",
                        answer = "Nikkie",
                        isCorrect = false,
                        score = -1_000,
                        isInvalid = false,
                    ),
                    votes = listOf(
                        TimelineVote(
                            candidateId = "A",
                            timelineCandidateState = TimelineCandidateState.REMAINED,
                            pointsVoted = 10_001,
                        ),
                        TimelineVote(
                            candidateId = "B",
                            timelineCandidateState = TimelineCandidateState.ELIMINATED,
                            pointsVoted = 5,
                        ),
                        TimelineVote(
                            candidateId = "C",
                            timelineCandidateState = TimelineCandidateState.DROPOUT,
                            pointsVoted = 0,
                        ),
                    ),
                ),
            ),
        ),
        candidateNames = mapOf("A" to "Klaas", "B" to "Nikkie", "C" to "Jeroen"),
        showHelpButton = true,
        showHelpOverlay = false,
    )
