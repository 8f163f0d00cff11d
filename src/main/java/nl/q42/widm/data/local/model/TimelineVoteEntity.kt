/*
 * Serializable record of the points voted for one candidate, together with that candidate's
 * timeline state.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class TimelineVoteEntity(
    val candidateId: String,
    val timelineCandidateState: TimelineCandidateStateEntity,
    val pointsVoted: Int
)
