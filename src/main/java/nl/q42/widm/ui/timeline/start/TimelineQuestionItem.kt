/*
 * Renders one timeline card for a quiz question: a title, then either the question with its answer
 * state or a message that there is no question. TimelineQuestionItem is the entry point. It
 * branches on the TimelineQuestion subtype and, for a question, on whether an answer exists. It
 * hands the answer display to AnswerRow and the points badge to TimelineQuestionScore. Every
 * colour and text style is read from the app's composition locals, and the preview functions at
 * the end render sample states of the card.
 */
package nl.q42.widm.ui.timeline.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.TimelineQuestion
import nl.q42.widm.ui.compose.modifiers.colorTint
import nl.q42.widm.ui.compose.modifiers.gradientTint
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Heading label drawn first in the card for both question states, so it appears even when there is
 * no question.
 */
@Composable
private fun Title() {
    Text(
        text = stringResource(R.string.timeline_question_title),
        color = LocalAppColors.current.textTertiary,
        style = LocalAppTypography.current.labelLarge
    )
}

/**
 * Maps the nullable isCorrect to one of three states: true is correct, false is incorrect and null
 * is unknown. Each state picks a matching icon, accessibility description and tint, so all three
 * when blocks must be kept in step when a state changes.
 */
@Composable
private fun AnswerRow(question: TimelineQuestion.TimelineHasQuestion) {
    // Merging descendants makes screen readers announce the icon description and the answer text
    // as one element.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                when (question.isCorrect) {
                    true -> R.drawable.ic_check_circle
                    false -> R.drawable.ic_xmark_circle
                    null -> R.drawable.ic_dot
                }
            ),
            contentDescription = stringResource(
                when (question.isCorrect) {
                    true -> R.string.timeline_question_answer_correct_accessibility
                    false -> R.string.timeline_question_answer_inCorrect_accessibility
                    null -> R.string.timeline_question_answer_unknown_accessibility
                }
            ),
            modifier = Modifier
                .composed {
                    when (question.isCorrect) {
                        true -> Modifier.colorTint(LocalAppColors.current.highlight)
                        false -> Modifier.colorTint(LocalAppColors.current.error)
                        null -> Modifier.gradientTint(LocalAppGradients.current.gradientQuaternary)
                    }
                }
        )
        // The spacer and answer text are only added for a non-null answer, so an icon with no text
        // gets no trailing gap.
        question.answer?.let {
            Spacer(Modifier.size(4.dp))
            Text(
                text = it,
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.bodyMediumAlt
            )
        }
    }
}

/**
 * Pill-shaped points badge. The background comes before padding in the chain, so the circle shape
 * also covers the 12dp by 2dp padding. The visible text is the formatted number, while
 * pointsSemantics receives the raw score for accessibility.
 */
@Composable
private fun TimelineQuestionScore(score: Int) {
    Box {
        Text(
            text = score.formatNumber(),
            modifier = Modifier
                .background(
                    brush = LocalAppGradients.current.gradientQuaternary,
                    shape = CircleShape
                )
                .padding(horizontal = 12.dp, vertical = 2.dp)
                .pointsSemantics(score),
            color = LocalAppColors.current.accent,
            style = LocalAppTypography.current.labelMediumLight
        )
    }
}

/**
 * Shown in place of the question text when the entry is TimelineNoQuestion.
 */
@Composable
private fun NoQuestionContent() {
    Text(
        text = stringResource(R.string.timeline_question_noQuestion),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.bodyMediumAlt
    )
}

/**
 * Public entry point, filling the available space on a card-coloured background with 24dp inner
 * padding.
 */
@Composable
fun TimelineQuestionItem(question: TimelineQuestion) {
    Box(
        modifier = Modifier
            .background(LocalAppColors.current.cardBackground)
            .fillMaxSize()
            .padding(24.dp)
    ) {
        // Dimens.spacing is placed between each child: title, question, answer line and badge.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
        ) {
            Title()
            when (question) {
                is TimelineQuestion.TimelineHasQuestion -> {
                    Text(
                        text = question.question,
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.bodyLargeMedium
                    )
                    // An unanswered question shows only the not-answered message, so neither the
                    // answer row nor the score badge can appear.
                    if (question.answer == null) {
                        Text(
                            text = stringResource(R.string.timeline_question_notAnswered),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalAppTypography.current.bodyMediumAlt
                        )
                    } else {
                        AnswerRow(question = question)
                        // The badge appears only for a positive score. A null score gives no
                        // badge, 0 gives none (as in the incorrect preview), and 100 shows a badge
                        // with the formatted 100.
                        question.score?.toInt()?.takeIf { it > 0 }?.let {
                            TimelineQuestionScore(it)
                        }
                    }
                }
                is TimelineQuestion.TimelineNoQuestion -> NoQuestionContent()
            }
        }
    }
}

/**
 * Correct answer with score 100: check icon plus badge.
 */
@Composable
@Preview
private fun TimelineQuestionItemPreview() {
    TimelineQuestionItem(
        question = TimelineQuestion.TimelineHasQuestion(
            question = "Met wie vormde de Mol een team tijdens de laser opdracht?",
            answer = "Kees",
            isCorrect = true,
            score = 100,
            isInvalid = false
        )
    )
}

/**
 * Unanswered state: only the not-answered message under the question.
 */
@Composable
@Preview
private fun TimelineQuestionItemNoAnswerPreview() {
    TimelineQuestionItem(
        question = TimelineQuestion.TimelineHasQuestion(
            question = "Met wie vormde de Mol een team tijdens de laser opdracht?",
            answer = null,
            isCorrect = null,
            score = null,
            isInvalid = false
        )
    )
}

/**
 * No-question state: title plus the no-question message.
 */
@Composable
@Preview
private fun TimelineQuestionItemNoQuestionPreview() {
    TimelineQuestionItem(
        question = TimelineQuestion.TimelineNoQuestion
    )
}

/**
 * Incorrect answer with score 0: cross icon and no badge.
 */
@Composable
@Preview
private fun TimelineQuestionItemIncorrectPreview() {
    TimelineQuestionItem(
        question = TimelineQuestion.TimelineHasQuestion(
            question = "Met wie vormde de Mol een team tijdens de laser opdracht?",
            answer = "Kees",
            isCorrect = false,
            score = 0,
            isInvalid = false
        )
    )
}

/**
 * Answered but unknown correctness: dot icon with gradient tint and no badge. Unlike the other
 * previews, this one is wrapped in WidmPreview.
 */
@Composable
@Preview
private fun TimelineQuestionItemUnknownPreview() {
    WidmPreview {
        TimelineQuestionItem(
            question = TimelineQuestion.TimelineHasQuestion(
                question = "Met wie vormde de Mol een team tijdens de laser opdracht?",
                answer = "Kees",
                isCorrect = null,
                score = null,
                isInvalid = false
            )
        )
    }
}
