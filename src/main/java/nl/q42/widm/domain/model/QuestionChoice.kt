/*
 * Pairs one answer option's ChoiceId with the text shown for it.
 */
package nl.q42.widm.domain.model

data class QuestionChoice(val choiceId: ChoiceId, val answerText: String)
