/*
 * Names the three stages the quiz screen can show for a question.
 */
package nl.q42.widm.presentation.quiz

sealed class QuestionViewStage {
    object NoQuestion : QuestionViewStage()
    object AvailableNotAnswered : QuestionViewStage()
    object AvailableAnswered : QuestionViewStage()
}
