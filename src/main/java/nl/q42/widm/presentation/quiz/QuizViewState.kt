/*
 * Holds the whole quiz screen state: overlay flags, the current question, the selected and stored
 * choices, button loading and the countdown label. Every property defaults to false or null, so a
 * bare instance stands for a screen with nothing loaded yet. The display stage is derived from the
 * question's domain stage and storedChoiceId.
 */
package nl.q42.widm.presentation.quiz

import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.QuestionStage

data class QuizViewState(
    val showOnboardingOverlay: Boolean = false,
    val showAnswerSentOverlay: Boolean = false,
    val showTimesUpOverlay: Boolean = false,
    val episodeId: EpisodeId? = null,
    val questionViewState: QuestionViewState? = null,
    val selectedChoiceId: ChoiceId? = null, // is not null if a choice is selected
    val storedChoiceId: ChoiceId? = null, // is not null if this question has previously been answered
    val isButtonLoading: Boolean = false,
    val countdownLabel: String? = null
) {
    /**
     * Computed once per instance, so each copy() recomputes it. For example, an Available question
     * with storedChoiceId set gives AvailableAnswered, while a selectedChoiceId alone does not
     * count as answered.
     */
    val stage: QuestionViewStage? =
        when (questionViewState?.stage) {
            QuestionStage.Available -> {
                if (storedChoiceId != null) {
                    QuestionViewStage.AvailableAnswered
                } else {
                    QuestionViewStage.AvailableNotAnswered
                }
            }
            QuestionStage.NoQuestion, QuestionStage.Closed, QuestionStage.Waiting -> {
                QuestionViewStage.NoQuestion
            }
            // With no question state at all the result is null, not NoQuestion.
            null -> null
        }

    override fun toString(): String {
        return "QuizViewState(showOnboardingOverlay=$showOnboardingOverlay, showAnswerSentOverlay=$showAnswerSentOverlay, showTimesUpOverlay=$showTimesUpOverlay, episodeId=$episodeId, questionViewState=$questionViewState, selectedChoiceId=$selectedChoiceId, storedChoiceId=$storedChoiceId, isButtonLoading=$isButtonLoading, countdownLabel=$countdownLabel)"
    }
}
