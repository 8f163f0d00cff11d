/*
 * Holds one answer choice for display, pairing its choice id with its text.
 */
package nl.q42.widm.presentation.quiz

import nl.q42.widm.domain.model.ChoiceId

data class ChoiceViewState(
    val choiceId: ChoiceId,
    val answerText: String,
) {
    override fun toString(): String {
        return "ChoiceViewState(choiceId=$choiceId, answerText=$answerText)"
    }
}
