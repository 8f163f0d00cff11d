/*
 * Fetches the user's episode result and submits episode votes through the gRPC vote service,
 * running each call on the IO dispatcher with auth headers from the local identity source. Both
 * calls go through mapGRPCToActionResult, so callers get an ActionResult.
 */
package nl.q42.widm.data.remote

import com.google.protobuf.Empty
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import nl.q42.widm.api.user.v1.UserVoteServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.UserEpisodeResultEntity
import nl.q42.widm.data.local.model.VoteEntity
import nl.q42.widm.data.mapper.toUserEpisodeResultEntity

@Singleton
class UserVoteRemoteDataSource(
    private val identityLocalDataSource: IdentityLocalDataSource,
    private val userVoteServiceClient: UserVoteServiceClient,
) {

	suspend fun getUserEpisodeResult(): ActionResult<UserEpisodeResultEntity> = withContext(Dispatchers.IO) {
		val actionResult = mapGRPCToActionResult {
			userVoteServiceClient
				.getUserEpisodeResult(
					Empty.getDefaultInstance(),
					identityLocalDataSource.authHeaders()
				)
		}

		// A successful call whose response has no result becomes Error.Other, so Success always
		// carries a mapped entity; errors pass through unchanged.
		when (actionResult) {
			is ActionResult.Success -> {
				val result = actionResult.data.result

				if (result != null) {
					ActionResult.Success(result.toUserEpisodeResultEntity())
				} else {
					ActionResult.Error.Other(null, IllegalStateException("No result found"))
				}
			}
			is ActionResult.Error -> actionResult
		}
	}

	suspend fun updateVote(episodeId: Int, votes: List<VoteEntity>): ActionResult<Unit> = withContext(Dispatchers.IO) {
		mapGRPCToActionResult {
			userVoteServiceClient
				.updateVote(
					UpdateVoteRequest(
						vote = EpisodeVote(
							episodeId,
							votes.associate { it.candidateId to it.points },
						)
					),
					identityLocalDataSource.authHeaders()
				)
		}.map { Unit }
	}
}
