/*
 * Holds a user's score and status for one episode, plus an optional final result.
 */
package nl.q42.widm.domain.model

data class UserEpisodeResult(val episodeId: Int, val score: Int, val status: UserEpisodeResultStatus, val finalUserResult: FinalUserResult?)
