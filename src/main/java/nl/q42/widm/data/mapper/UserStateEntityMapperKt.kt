/*
 * Builds a UserStateEntity from the API UserState. The profile and the episode result are handed
 * to their own mappers, and the profile mapper also receives the user id and the avatar base URL.
 * Episode votes and the question answer are built inline here.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.identity.v1.UserState
import nl.q42.widm.data.local.model.EpisodeVotesEntity
import nl.q42.widm.data.local.model.QuestionAnswerEntity
import nl.q42.widm.data.local.model.UserStateEntity
import nl.q42.widm.data.local.model.VoteEntity

/**
 * Nested messages that are absent stay null. The profile mapping gets userId together with the
 * avatarBaseUrl passed in.
 */
fun UserState.toUserStateEntity(
    avatarBaseUrl: String
): UserStateEntity {
    // Each entry in the candidatePoints map becomes one VoteEntity, with its points narrowed to
    // Int, so an empty map gives an empty vote list.
    return UserStateEntity(
        userId = userId,
        profileEntity = profile?.toProfileEntity(
            userId = userId,
            baseUrl = avatarBaseUrl,
        ),
        userEpisodeResultEntity = episodeResult?.toUserEpisodeResultEntity(),
        episodeVoteEntity = episodeVote?.let { votes ->
            EpisodeVotesEntity(
                episodeId = votes.episodeId,
                votes = votes.candidatePoints.map { (candidateId, points) ->
                    VoteEntity(
                        candidateId = candidateId,
                        points = points.toInt(),
                    )
                }
            )
        },
        questionAnswerEntity = questionAnswer?.let {
            // Only the episode id and the chosen choice id are kept from the answer.
            QuestionAnswerEntity(
                episodeId = it.episodeId, choiceId = it.choiceId
            )
        },
    )
}
