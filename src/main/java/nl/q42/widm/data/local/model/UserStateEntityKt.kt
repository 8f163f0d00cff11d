/*
 * Converts the stored user record into the domain UserState, mapping each nullable part only when
 * present, so a missing entity stays null instead of failing.
 */
package nl.q42.widm.data.local.model

import nl.q42.widm.data.mapper.toUserEpisodeResult
import nl.q42.widm.domain.model.EpisodeVotes
import nl.q42.widm.domain.model.QuestionAnswer
import nl.q42.widm.domain.model.UserState
import nl.q42.widm.domain.model.Vote

fun UserStateEntity.toUserState() = UserState(
    userId = userId,
    profile = profileEntity?.toProfile(),
    userEpisodeResult = userEpisodeResultEntity?.toUserEpisodeResult(),
    episodeVote = episodeVoteEntity?.let {
        // Each VoteEntity becomes a Vote with the same candidateId and points, keeping the list
        // order.
        EpisodeVotes(
            episodeId = it.episodeId,
            votes = it.votes.map { vote -> Vote(vote.candidateId, vote.points) }
        )
    },
    questionAnswer = questionAnswerEntity?.let {
        QuestionAnswer(
            episodeId = it.episodeId,
            choiceId = it.choiceId
        )
    }
)
