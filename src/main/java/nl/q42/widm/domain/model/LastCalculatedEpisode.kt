/*
 * Records an episode id together with its maximum score.
 */
package nl.q42.widm.domain.model

data class LastCalculatedEpisode(val episodeId: Int, val maxScore: Int)
