/*
 * Pairs a candidate id with the points given to it.
 */
package nl.q42.widm.domain.model

data class Vote(
    val candidateId: String,
    val points: Int,
)
