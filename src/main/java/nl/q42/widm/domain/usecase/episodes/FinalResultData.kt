/*
 * Identifies the final result's mol candidate by id and display name.
 */
package nl.q42.widm.domain.usecase.episodes

data class FinalResultData(
    val molCandidateId: String,
    val molName: String,
)
