/*
 * Builds the heading of a quiz question as a column holding an episode label above the optional
 * question text, both read from QuestionViewState. Colours and type styles come from the app's
 * theme composition locals. A preview renders it with fixed sample data.
 */
package nl.q42.widm.ui.quiz.content.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.QuestionStage
import nl.q42.widm.presentation.quiz.ChoiceViewState
import nl.q42.widm.presentation.quiz.QuestionViewState
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
internal fun QuestionTitleHeader(
  questionViewState: QuestionViewState,
) = Column(
  modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start,
) {
  // The raw Int inside episodeId is the format argument for quiz_episode_label, so EpisodeId(1)
  // passes 1.
  EpisodeLabel(questionViewState.episodeId.value)
  Spacer(Modifier.size(Dimens.spacing))
  // With a null questionText only the label and the spacer below it appear, while an empty string
  // still emits an empty Text.
  questionViewState.questionText?.let { QuestionTitle(it) }
}

/**
 * Colour and style are read from the composition locals, so the label follows whatever theme
 * encloses it.
 */
@Composable
private fun EpisodeLabel(episodeId: Int) = Text(
  text = stringResource(R.string.quiz_episode_label, episodeId),
  color = LocalAppColors.current.textSecondary,
  style = LocalAppTypography.current.labelLarge,
)

@Composable
private fun QuestionTitle(questionText: String) = Text(
  text = questionText,
  style = LocalAppTypography.current.bodyLargeSemibold,
)

@Composable
@WidmPreview
private fun QuestionTitleHeaderPreview() = WidmPreview {
  // Only episodeId and questionText affect this header, so the stage, deadline, choices and null
  // image URL here change nothing in the render.
  QuestionTitleHeader(
    questionViewState = QuestionViewState(
      episodeId = EpisodeId(1),
      stage = QuestionStage.Available,
      questionAnswerDeadlineEpochSeconds = 123L,
      questionText = "Vraag",
      choices = listOf(
        ChoiceViewState(choiceId = ChoiceId("1"), answerText = "Antwoord 1"),
        ChoiceViewState(choiceId = ChoiceId("2"), answerText = "Antwoord 2"),
      ),
      questionImgUrl = null,
    ),
  )
}
