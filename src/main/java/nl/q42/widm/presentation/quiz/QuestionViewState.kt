/*
 * Carries what is needed to show one episode's question: its domain stage, answer deadline in
 * epoch seconds, text, image URL and choices. All fields except the episode id and the choice list
 * may be null.
 */
package nl.q42.widm.presentation.quiz

import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.QuestionStage

data class QuestionViewState(
    val episodeId: EpisodeId,
    val stage: QuestionStage?,
    val questionAnswerDeadlineEpochSeconds: Long?,
    val questionText: String?,
    val choices: List<ChoiceViewState>,
    val questionImgUrl: String?
) {
    override fun toString(): String {
        return "QuestionViewState(episodeId=$episodeId, stage=$stage, questionAnswerDeadlineEpochSeconds=$questionAnswerDeadlineEpochSeconds, questionText=$questionText, choices=$choices, questionImgUrl=$questionImgUrl)"
    }
}
