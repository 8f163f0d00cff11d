/*
 * Describes an episode's current question; the stage, deadline and question may each be null.
 */
package nl.q42.widm.domain.model

data class CurrentQuestion(
    val episodeId: Int,
    val stage: QuestionStage?,
    val questionAnswerDeadlineEpochSeconds: Long?,
    val question: EpisodeQuestion?,
)
