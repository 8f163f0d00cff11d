/*
 * Converts episode results in two steps: the API result becomes the stored
 * UserEpisodeResultEntity, and that entity becomes the domain UserEpisodeResult. The status enum
 * and the optional final result are translated at each step, while scores and bonus counts are
 * copied unchanged. A separate helper turns a domain Vote into its entity.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.data.local.model.FinalUserResultEntity
import nl.q42.widm.data.local.model.UserEpisodeResultEntity
import nl.q42.widm.data.local.model.UserEpisodeResultStatusEntity
import nl.q42.widm.data.local.model.VoteEntity
import nl.q42.widm.domain.model.FinalUserResult
import nl.q42.widm.domain.model.UserEpisodeResult
import nl.q42.widm.domain.model.UserEpisodeResultStatus
import nl.q42.widm.domain.model.Vote

fun Vote.toVoteEntity(): VoteEntity = VoteEntity(
    candidateId = candidateId,
    points = points
)

/**
 * The domain episodeId comes from the entity's sourceEpisodeId. The status when is used as an
 * expression, so it must cover every entity status, and a new entity status without a branch here
 * stops compilation.
 */
fun UserEpisodeResultEntity.toUserEpisodeResult(): UserEpisodeResult = UserEpisodeResult(
    episodeId = sourceEpisodeId,
    score = score,
    status = when (status) {
        UserEpisodeResultStatusEntity.Unknown -> UserEpisodeResultStatus.Unknown
        UserEpisodeResultStatusEntity.NotVoted -> UserEpisodeResultStatus.NotVoted
        UserEpisodeResultStatusEntity.StatusAllPointsLost -> UserEpisodeResultStatus.StatusAllPointsLost
        UserEpisodeResultStatusEntity.StatusPartialPointsLost -> UserEpisodeResultStatus.StatusPartialPointsLost
        UserEpisodeResultStatusEntity.StatusFullPoints -> UserEpisodeResultStatus.StatusFullPoints
    },
    finalUserResult = finalUserResult?.let {
        // Built only when the entity has a final result; otherwise finalUserResult stays null.
        FinalUserResult(
            baseScore = it.baseScore,
            molBonusVoteCount = it.molBonusVoteCount,
            molBonusVoteScore = it.molBonusVoteScore,
            molBonusCorrectAnswerCount = it.molBonusCorrectAnswerCount,
            molBonusCorrectAnswerScore = it.molBonusCorrectAnswerScore,
        )
    }
)

/**
 * Maps a result from the user API to the stored entity; the API field finalResult is stored under
 * finalUserResult.
 */
fun nl.q42.widm.api.user.v1.UserEpisodeResult.toUserEpisodeResultEntity(): UserEpisodeResultEntity =
    UserEpisodeResultEntity(
        sourceEpisodeId = episodeId,
        score = score,
        status = when (status) {
            // UNSPECIFIED and the UNRECOGNIZED case both collapse to Unknown, so a status value
            // this client does not know is stored as Unknown rather than failing the mapping.
            nl.q42.widm.api.user.v1.UserEpisodeResultStatus.UNSPECIFIED -> UserEpisodeResultStatusEntity.Unknown
            nl.q42.widm.api.user.v1.UserEpisodeResultStatus.NOT_VOTED -> UserEpisodeResultStatusEntity.NotVoted
            nl.q42.widm.api.user.v1.UserEpisodeResultStatus.PARTIAL_POINTS_LOST -> UserEpisodeResultStatusEntity.StatusPartialPointsLost
            nl.q42.widm.api.user.v1.UserEpisodeResultStatus.ALL_POINTS_LOST -> UserEpisodeResultStatusEntity.StatusAllPointsLost
            nl.q42.widm.api.user.v1.UserEpisodeResultStatus.FULL_POINTS -> UserEpisodeResultStatusEntity.StatusFullPoints
            is nl.q42.widm.api.user.v1.UserEpisodeResultStatus.UNRECOGNIZED -> UserEpisodeResultStatusEntity.Unknown
        },
        finalUserResult = finalResult?.let {
            FinalUserResultEntity(
                baseScore = it.baseScore,
                molBonusVoteCount = it.molBonusVoteCount,
                molBonusVoteScore = it.molBonusVoteScore,
                molBonusCorrectAnswerCount = it.molBonusCorrectAnswerCount,
                molBonusCorrectAnswerScore = it.molBonusCorrectAnswerScore,
            )
        }
    )
