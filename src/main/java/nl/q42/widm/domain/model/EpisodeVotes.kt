/*
 * Groups a list of Vote values under one integer episode id.
 */
package nl.q42.widm.domain.model

data class EpisodeVotes(
    val episodeId: Int,
    val votes: List<Vote>,
)
