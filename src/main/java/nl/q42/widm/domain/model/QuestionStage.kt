/*
 * Lists four question stages, each a singleton object, so when checks can be exhaustive.
 */
package nl.q42.widm.domain.model

sealed class QuestionStage {
    object Available : QuestionStage()
    object Closed : QuestionStage()
    object Waiting: QuestionStage()
    object NoQuestion: QuestionStage()
}
