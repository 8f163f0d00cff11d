/*
 * Pairs an optional episode id with whether it is the season's final.
 */
package nl.q42.widm.domain.usecase.episodes

import nl.q42.widm.domain.model.EpisodeId

data class EpisodeIdWithFinalState(
    val episodeId: EpisodeId?,
    val isFinalOfSeason: Boolean,
)
