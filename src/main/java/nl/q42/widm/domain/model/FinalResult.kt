/*
 * Holds one episode's final result: episode id, maximum score and mol candidate id.
 */
package nl.q42.widm.domain.model

data class FinalResult(
    val episodeId: Int,
    val maxScore: Int,
    val molCandidateId: String,
)
