/*
 * Records the points a user put on one candidate, along with that candidate's timeline state.
 */
package nl.q42.widm.domain.model

data class TimelineVote(val candidateId: CandidateId, val timelineCandidateState: TimelineCandidateState, val pointsVoted: Int)
