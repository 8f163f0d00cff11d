package nl.q42.widm.domain.model

/**
 * totalPoints may be null while voteDeadline is always set.
 */
data class EpisodeGameState(
    val episodeId: Int,
    val totalPoints: Int?,

    val localVotes: List<Vote>,

    val submittedVotes: List<Vote>,

    val tunnelVisionMessageShown: Boolean,

    val remainingCandidateIds: List<String>,

    val lastSelectedCandidate: String?,

    val lastSelectedCandidateChangeSource: SelectedCandidateUpdateSource,

    val stage: EpisodeStage,

    val voteDeadline: Long,
)
