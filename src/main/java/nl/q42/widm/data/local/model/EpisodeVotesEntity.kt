/*
 * Serializable local record that pairs an episode id with its list of votes.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class EpisodeVotesEntity(
    val episodeId: Int,
    val votes: List<VoteEntity>,
)
