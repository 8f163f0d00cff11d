/*
 * Pairs a user episode result with a flag marking the season's final episode.
 */
package nl.q42.widm.domain.usecase.episodes

import nl.q42.widm.domain.model.UserEpisodeResult

data class UserEpisodeResultWithFinalState(
    val userEpisodeResult: UserEpisodeResult,
    val isFinalOfSeason: Boolean,
)
