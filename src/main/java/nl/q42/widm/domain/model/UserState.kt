/*
 * Joins a user's id with an optional profile, episode result, votes and question answer.
 */
package nl.q42.widm.domain.model

data class UserState(val userId: UserId, val profile: Profile?, val userEpisodeResult: UserEpisodeResult?, val episodeVote: EpisodeVotes?, val questionAnswer: QuestionAnswer?)
