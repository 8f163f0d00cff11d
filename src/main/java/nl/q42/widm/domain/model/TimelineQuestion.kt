/*
 * Holds either no question for an episode, or the question text with its answer, correctness,
 * score and invalid flag, where every field but the text may be null.
 */
package nl.q42.widm.domain.model

sealed class TimelineQuestion {
    object TimelineNoQuestion : TimelineQuestion()
    data class TimelineHasQuestion(val question: String, val answer: String?, val isCorrect: Boolean?, val score: Int?, val isInvalid: Boolean?) : TimelineQuestion()
}
