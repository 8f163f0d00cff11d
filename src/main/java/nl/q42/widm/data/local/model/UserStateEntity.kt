/*
 * Stored user record where only userId is required; profile, result, votes and answer may each be
 * null.
 */
package nl.q42.widm.data.local.model

data class UserStateEntity(
    val userId: String,
    val profileEntity: ProfileEntity?,
    val userEpisodeResultEntity: UserEpisodeResultEntity?,
    val episodeVoteEntity: EpisodeVotesEntity?,
    val questionAnswerEntity: QuestionAnswerEntity?
)
