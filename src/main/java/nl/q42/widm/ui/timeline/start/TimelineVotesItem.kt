/*
 * Builds a card section that shows the points given in a timeline entry's votes. TimelineVotesItem
 * always draws a title. Below it comes a not-submitted message when the list is empty, or a
 * horizontally scrolling row with one column per vote. Each column shows the candidate avatar and
 * the points voted. The avatar is grayscaled for eliminated or dropped-out candidates, and the
 * points are styled by candidate state, with the MOL entry on a gradient pill. Candidate names are
 * looked up by candidate id and feed only the accessibility label.
 */
package nl.q42.widm.ui.timeline.start

import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.TimelineCandidateState
import nl.q42.widm.domain.model.TimelineVote
import nl.q42.widm.ui.candidates.CandidateHelper
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.ui.theme.grayscaleMatrix

/**
 * Votes are drawn in list order. A candidateId missing from candidateNames removes only the spoken
 * label; the avatar and points still appear.
 */
@Composable
fun TimelineVotesItem(
    votes: List<TimelineVote>,
    candidateNames: Map<String, String>,
) {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .background(colors.cardBackground)
            .padding(vertical = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Title()

        // An empty list shows explanatory text instead of an empty, zero-height row.
        if (votes.isEmpty()) {
            NoVotesContent()
        } else {
            HasVotesContent(votes, candidateNames)
        }
    }
}

/**
 * The horizontal screenPadding matches the row's contentPadding, so the title lines up with the
 * first avatar.
 */
@Composable
private fun Title() {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    Text(
        modifier = Modifier.padding(horizontal = Dimens.screenPadding),
        text = stringResource(R.string.timeline_votes_title),
        color = colors.textSecondary,
        style = typography.labelLarge,
    )
}

@Composable
private fun HasVotesContent(
    votes: List<TimelineVote>,
    candidateNames: Map<String, String>,
) {
    // Padding is given as contentPadding rather than as a modifier, so items scroll to the card
    // edge while the first and last items keep the inset.
    LazyRow(
        contentPadding = PaddingValues(horizontal = Dimens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // No key is given, so items are identified by position. Repeated candidate ids, as in the
        // preview, render as separate entries.
        items(
            items = votes,
        ) { vote ->
            val candidateState = vote.timelineCandidateState

            // Merging descendants makes a screen reader announce the avatar label and the points
            // as one element.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val candidateName = candidateNames[vote.candidateId]
                // The label is null when the id has no name, and orEmpty below then passes an
                // empty description. For example, Alex with REMAINED becomes "Alex. " followed by
                // the remained string.
                val candidateAccessibilityLabel = candidateName?.let { name ->
                    val stateLabel = stringResource(when (candidateState) {
                        TimelineCandidateState.REMAINED -> R.string.timeline_candidateState_remained_accessibility
                        TimelineCandidateState.ELIMINATED -> R.string.timeline_candidateState_eliminated_accessibility
                        TimelineCandidateState.DROPOUT -> R.string.timeline_candidateState_dropout_accessibility
                        TimelineCandidateState.MOL -> R.string.timeline_candidateState_mol_accessibility
                    })
                    "$name. $stateLabel"
                }

                // The same avatar drawable serves as both the image model and the placeholder.
                val imageIdentifier = CandidateHelper.getAvatarDrawable(vote.candidateId)
                CircleImage(
                    imageModel = imageIdentifier,
                    placeholderIcon = painterResource(CandidateHelper.getAvatarDrawable(vote.candidateId)),
                    size = 64f,
                    // Candidates that are out of the game are shown in grayscale
                    colorFilter = if (candidateState == TimelineCandidateState.DROPOUT || candidateState == TimelineCandidateState.ELIMINATED) {
                        ColorMatrixColorFilter(grayscaleMatrix).asComposeColorFilter()
                    } else {
                        // A null filter leaves REMAINED and MOL avatars in full colour.
                        null
                    },
                    contentDescription = candidateAccessibilityLabel.orEmpty(),
                    drawHighlightBorder = false,
                )

                val colors = LocalAppColors.current
                val typography = LocalAppTypography.current
                // This when is exhaustive over the four states, as is the label mapping above, so
                // a new state needs a branch in both. Only ELIMINATED gets a strikethrough:
                // DROPOUT is grayscaled but not struck. MOL alone uses the accent colour.
                val textStyle = when (candidateState) {
                    TimelineCandidateState.REMAINED -> typography.labelMediumLight.copy(color = colors.textPrimary)
                    TimelineCandidateState.ELIMINATED -> typography.labelMediumLight.copy(color = colors.textPrimary, textDecoration = TextDecoration.LineThrough)
                    TimelineCandidateState.DROPOUT -> typography.labelMediumLight.copy(color = colors.textPrimary)
                    TimelineCandidateState.MOL -> typography.labelMediumLight.copy(color = colors.accent)
                }

                // Adds a fixed 6dp gap between the avatar and the points text.
                Spacer(modifier = Modifier.size(6.dp))

                // Only apply gradient background when the candidate is MOL
                val pointsModifier = if (candidateState == TimelineCandidateState.MOL) {
                    // The background comes before the padding, so the gradient pill extends around
                    // the 12dp by 2dp padding.
                    Modifier
                        .background(LocalAppGradients.current.gradientQuaternary, CircleShape)
                        .padding(horizontal = 12.dp, vertical = 2.dp)
                        .pointsSemantics(points = vote.pointsVoted)
                } else {
                    // The same padding as the MOL branch keeps points text the same size and
                    // alignment for every state.
                    Modifier
                        .padding(horizontal = 12.dp, vertical = 2.dp)
                        .pointsSemantics(points = vote.pointsVoted)
                }

                // The displayed text uses formatNumber, while pointsSemantics on the modifier
                // supplies what is spoken.
                Text(
                    modifier = pointsModifier,
                    text = vote.pointsVoted.formatNumber(),
                    textAlign = TextAlign.Center,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * This branch is shown only when the votes list is empty.
 */
@Composable
private fun NoVotesContent() {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    Text(
        modifier = Modifier.padding(horizontal = Dimens.screenPadding),
        text = stringResource(R.string.timeline_votes_notSubmitted),
        color = colors.textTertiary,
        style = typography.bodyMediumAlt,
    )
}

/**
 * The preview covers all four states and a zero-point vote. The ids repeat, so six entries render
 * and the row can scroll.
 */
@WidmPreview
@Composable
private fun TimelineVotesItemHasVotesPreview() {
    TimelineVotesItem(
        votes = listOf(
            TimelineVote(
                candidateId = "A",
                pointsVoted = 10,
                timelineCandidateState = TimelineCandidateState.REMAINED,
            ),
            TimelineVote(
                candidateId = "B",
                pointsVoted = 5,
                timelineCandidateState = TimelineCandidateState.ELIMINATED,
            ),
            TimelineVote(
                candidateId = "C",
                pointsVoted = 0,
                timelineCandidateState = TimelineCandidateState.DROPOUT,
            ),
            TimelineVote(
                candidateId = "A",
                pointsVoted = 10,
                timelineCandidateState = TimelineCandidateState.MOL,
            ),
            TimelineVote(
                candidateId = "B",
                pointsVoted = 5,
                timelineCandidateState = TimelineCandidateState.ELIMINATED,
            ),
            TimelineVote(
                candidateId = "C",
                pointsVoted = 0,
                timelineCandidateState = TimelineCandidateState.DROPOUT,
            )
        ),
        candidateNames = mapOf("A" to "Alex", "B" to "Boris", "C" to "Cees-Dirk-Egbert")
    )
}

/**
 * Empty votes and names exercise the not-submitted branch.
 */
@WidmPreview
@Composable
private fun TimelineVotesItemNoVotesPreview() {
    WidmPreview {
        TimelineVotesItem(
            votes = emptyList(),
            candidateNames = emptyMap(),
        )
    }
}
