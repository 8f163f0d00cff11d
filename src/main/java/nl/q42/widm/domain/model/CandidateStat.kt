/*
 * Pairs a candidate id and name with an integer percentage and an in-game flag.
 */
package nl.q42.widm.domain.model

data class CandidateStat(
    val candidateId: String,
    val name: String,
    val percentage: Int,
    val inGame: Boolean
)
