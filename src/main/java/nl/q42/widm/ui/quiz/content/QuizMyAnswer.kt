/*
 * Shows the answer the player already stored for a quiz question. It draws the question image and
 * title header, then a label with the episode number and a row that pairs a gradient dot with the
 * stored choice's text. The outer column scrolls with the caller's ScrollState, so the caller owns
 * the scroll position. The stored choice is looked up by id among the question's choices, and its
 * text is blank if none matches. A preview renders the screen with two choices and the second one
 * stored.
 */
package nl.q42.widm.ui.quiz.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.QuestionStage
import nl.q42.widm.presentation.quiz.ChoiceViewState
import nl.q42.widm.presentation.quiz.QuestionViewState
import nl.q42.widm.ui.quiz.content.question.QuestionImage
import nl.q42.widm.ui.quiz.content.question.QuestionTitleHeader
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Small circular marker, 10 dp across and filled with the current theme's quaternary gradient,
 * placed in front of the stored answer.
 */
@Composable
fun Dot() {
    Box(
        modifier = Modifier
            .size(10.dp)
            .background(LocalAppGradients.current.gradientQuaternary, CircleShape)
    )
}

/**
 * storedChoiceId may be null, meaning no answer is stored; the label and dot still show, with
 * empty answer text.
 */
@Composable
fun QuizMyAnswer(
    questionViewState: QuestionViewState,
    scrollState: ScrollState,
    storedChoiceId: ChoiceId?,
    modifier: Modifier = Modifier
) {
    // The whole content, image included, scrolls as one unit under the given scrollState.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuestionImage(questionViewState.questionImgUrl)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.paddingDefault,
                    bottom = Dimens.paddingBottom
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            QuestionTitleHeader(questionViewState)

            Spacer(modifier = Modifier.size(Dimens.spacingSmall))

            // Horizontal padding applies only to the label and answer row, not to the header or
            // image above.
            Column(
                modifier = Modifier.padding(
                    horizontal = Dimens.paddingDefault
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The raw value of the episode id fills the string's format argument, so
                // EpisodeId(1) passes 1.
                Text(
                    text = stringResource(R.string.quiz_myAnswer_title, questionViewState.episodeId.value),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.labelLarge
                )

                Spacer(Modifier.size(10.dp))

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Dot()
                    Spacer(modifier = Modifier.size(12.dp))
                    // Empty when no choice is stored or it matches none of the choices
                    val answer = storedChoiceId
                        ?.let { id -> questionViewState.choices.find { it.choiceId == id } }
                        ?.answerText
                        .orEmpty()

                    // An empty answer still renders the row, so the dot stands alone.
                    Text(
                        text = answer,
                        style = LocalAppTypography.current.bodyMediumSemibold
                    )
                }

            }
        }
    }
}

@Composable
fun QuizQuizMyAnswerPreview() {
    WidmPreview {
        // ChoiceId("2") matches the second choice, so the preview row shows its answer text,
        // Prachtig.
        QuizMyAnswer(
            QuestionViewState(
                EpisodeId(1), QuestionStage.Available, 123,
                "Wat vind je van deze code?",
                listOf(ChoiceViewState(ChoiceId("1"), "Goed"), ChoiceViewState(ChoiceId("2"), "Prachtig")),
                null,
            ),
            rememberScrollState(),
            ChoiceId("2")
        )
    }
}
