/*
 * Pairs a public config with the current episode's points, which may be null.
 */
package nl.q42.widm.domain.usecase

import nl.q42.widm.domain.model.PublicConfig

data class PublicConfigWithCurrentEpisodePoints(
    val publicConfig: PublicConfig,
    val currentEpisodePoints: Int?,
)
