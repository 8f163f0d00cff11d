package nl.q42.widm.domain.model

/**
 * totalPoints may be null while voteDeadline is always set. The lists are star-projected.
 */
data class EpisodeGameState(
    val episodeId: EpisodeId,
    val totalPoints: Int?,

    val localVotes: List<*>,

    val submittedVotes: List<*>,

    val tunnelVisionMessageShown: Boolean,

    val remainingCandidateIds: List<*>,

    val lastSelectedCandidate: String?,

    val lastSelectedCandidateChangeSource: SelectedCandidateUpdateSource,

    val stage: EpisodeStage,

    val voteDeadline: Long,
)
