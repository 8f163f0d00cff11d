/*
 * Renders one quiz question screen as a single vertically scrolling column: the question image, a
 * countdown label, the title header, a radio list of answer choices and a submit button. The
 * composables are stateless. The caller supplies the view state, the selected choice, the
 * countdown text and the loading flag, and user actions leave only through the two callbacks.
 * QuizQuestion builds the outer scrolling layout and hands off to Question, which places Options
 * between the header and the button.
 */
package nl.q42.widm.ui.quiz.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import nl.avro.demol.R
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.presentation.quiz.ChoiceViewState
import nl.q42.widm.presentation.quiz.QuestionViewState
import nl.q42.widm.ui.composables.CountDownLabel
import nl.q42.widm.ui.composables.RadioButtonLine
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.quiz.content.question.QuestionImage
import nl.q42.widm.ui.quiz.content.question.QuestionTitleHeader
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Draws one RadioButtonLine per choice, in the order of state.choices. A line is selected only
 * when its choiceId equals selectedChoiceId, so a null selection leaves every line unselected.
 */
@Composable
fun Options(
    state: QuestionViewState,
    selectedChoiceId: ChoiceId?,
    onChoiceClicked: (ChoiceId) -> Unit
) {
    // selectableGroup marks the radio lines as one group for accessibility services.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        state.choices.forEach { choice ->
            RadioButtonLine(
                label = choice.answerText,
                isSelected = selectedChoiceId == choice.choiceId,
                onClicked = remember(onChoiceClicked, choice) {
                    { onChoiceClicked(choice.choiceId) }
                }
            )
        }
    }
}

/**
 * Stacks the header, the choices and the submit button with fixed spacing, and passes the
 * selection and loading flag straight through.
 */
@Composable
fun Question(
    state: QuestionViewState,
    selectedChoiceId: ChoiceId?,
    onChoiceClicked: (ChoiceId) -> Unit,
    onSubmitClicked: () -> Unit,
    isButtonLoading: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = Dimens.spacingMedium, bottom = Dimens.bottomPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        QuestionTitleHeader(state)
        Spacer(Modifier.height(Dimens.spacingMedium))
        Options(state, selectedChoiceId, onChoiceClicked)
        Spacer(Modifier.height(Dimens.spacingLarge))
        // Only the button gets the horizontal screen padding here; the header and options are
        // placed without it.
        Column(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The click goes to onSubmitClicked unchanged, with no check that a choice is
            // selected, so any such rule belongs to the caller.
            Button(
                text = stringResource(R.string.quiz_question_submit),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Dark,
                isLoading = isButtonLoading,
                onClick = onSubmitClicked
            )
        }
    }
}

/**
 * The caller's modifier applies to the outer column, and the caller's scrollState drives the
 * scroll, so the caller can read or restore the scroll position.
 */
@Composable
fun QuizQuestion(
    questionViewState: QuestionViewState,
    scrollState: ScrollState,
    selectedChoiceId: ChoiceId?,
    countdownLabel: String?,
    isButtonLoading: Boolean,
    onChoiceClicked: (ChoiceId) -> Unit,
    onSubmitClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start,
    ) {
        QuestionImage(url = questionViewState.questionImgUrl)
        // The label is always composed. With a null countdown it shows empty text at alpha 0, so
        // its space stays reserved and the content below does not shift when a countdown appears.
        // For example, "120s" shows fully, while null gives "" drawn invisibly.
        CountDownLabel(
            text = countdownLabel.orEmpty(),
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    top = Dimens.countDownTopPadding,
                    end = Dimens.countDownEnd
                )
                .alpha(if (countdownLabel != null) 1f else 0.0f),
        )
        Question(
            state = questionViewState,
            selectedChoiceId = selectedChoiceId,
            onChoiceClicked = onChoiceClicked,
            onSubmitClicked = onSubmitClicked,
            isButtonLoading = isButtonLoading
        )
    }
}

/**
 * Shows the screen in light and dark themes with the second choice selected, a countdown and a
 * loading button.
 */
@Composable
@PreviewLightDark
private fun QuizQuestionPreview() {
    WidmPreview {
        QuizQuestion(
            questionViewState = QuestionViewState(
                episodeId = EpisodeId(1),
                stage = null,
                questionAnswerDeadlineEpochSeconds = null,
                questionImgUrl = "",
                questionText = "Welke lichamelijke klacht is een typisch teken van de griep?",
                choices = listOf(
                    ChoiceViewState(ChoiceId("123"), "Gewrichtspijn"),
                    ChoiceViewState(ChoiceId("124"), "Zwelling, roodheid of warmte rond de gewrichten"),
                    ChoiceViewState(ChoiceId("125"), "Jeuk en vochtige afscheiding vanuit de neus"),
                ),
            ),
            selectedChoiceId = ChoiceId("124"),
            countdownLabel = "120s",
            isButtonLoading = true,
            onChoiceClicked = {},
            onSubmitClicked = {},
            scrollState = rememberScrollState(),
        )
    }
}
