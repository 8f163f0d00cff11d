/*
 * Records a user's answer as an episode number plus a choice id string.
 */
package nl.q42.widm.domain.model

data class QuestionAnswer(val episodeId: Int, val choiceId: String)
