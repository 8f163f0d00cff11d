/*
 * Serializable per-episode game state for a user, keeping votes still edited locally apart from
 * submitted ones, plus the last selected candidate.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class UserGameStateEntity(
    val episodeId: Int,
    val localVotes: List<VoteEntity>,
    val submittedVotes: List<VoteEntity>,
    val tunnelVisionMessageShown: Boolean,
    val lastSelectedCandidate: String?,
    val selectedCandidateUpdateSource: SelectedCandidateUpdateSourceEntity,
)
