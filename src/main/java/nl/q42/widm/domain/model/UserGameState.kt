/*
 * Holds one episode's voting state: local and submitted vote lists, a flag for whether the
 * tunnel-vision message was shown, and the last selected candidate along with the source of its
 * change.
 */
package nl.q42.widm.domain.model

data class UserGameState(val episodeId: Int, val localVotes: List<Vote>, val submittedVotes: List<Vote>, val tunnelVisionMessageShown: Boolean, val lastSelectedCandidate: CandidateId?, val lastSelectedCandidateChangeSource: SelectedCandidateUpdateSource)
