/*
 * Data-class key: equal when the user id and both nullable episode ids match.
 */
package nl.q42.widm.data.repo

import nl.q42.widm.domain.model.EpisodeId

data class TimelineCacheKey(
    val userId: String,
    val lastCalculatedEpisode: EpisodeId?,
    val lastGivenAnswerEpisodeId: EpisodeId?,
)
