/*
 * Fetches timeline data from the remote timeline service and turns each response into a local
 * TimelineEntity. Both methods switch to the IO dispatcher, read fresh auth headers from the
 * identity data source on each call, wrap the gRPC call with mapGRPCToActionResult, and then map
 * the response into an entity carrying its score, molBonus and converted items.
 */
package nl.q42.widm.data.remote

import com.google.protobuf.Empty
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.timeline.v1.GetTimeLineForPeerRequest
import nl.q42.widm.api.timeline.v1.TimelineServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.TimelineEntity
import nl.q42.widm.data.mapper.toTimelineItemEntity

@Singleton
class TimelineRemoteDataSource(
    private val identityLocalDataSource: IdentityLocalDataSource,
    private val timelineServiceClient: TimelineServiceClient,
) {
    suspend fun getCurrentUserTimeline(): ActionResult<TimelineEntity> =
        withContext(Dispatchers.IO) {
            val grpcResult =
                mapGRPCToActionResult {
                    // The request body is the protobuf Empty default instance, so the auth headers
                    // are the only per-user data sent with this call.
                    timelineServiceClient.getTimeLine(
                        Empty.getDefaultInstance(),
                        identityLocalDataSource.authHeaders(),
                    )
                }

            grpcResult.map { response ->
                TimelineEntity(
                    score = response.score,
                    molBonus = response.molBonus,
                    items = response.items.map { it.toTimelineItemEntity() },
                )
            }
        }

    suspend fun getTimelineForPeer(
        userId: String,
        poolId: String,
    ): ActionResult<TimelineEntity> =
        withContext(Dispatchers.IO) {
            val grpcResult =
                mapGRPCToActionResult {
                    // userId and poolId are passed by position, so their order must match the
                    // GetTimeLineForPeerRequest constructor.
                    timelineServiceClient.getTimeLineForPeer(
                        GetTimeLineForPeerRequest(
                            userId,
                            poolId,
                        ),
                        identityLocalDataSource.authHeaders(),
                    )
                }

            // This is the same conversion as for the current user, and items keep the response's
            // order.
            grpcResult.map { response ->
                TimelineEntity(
                    score = response.score,
                    molBonus = response.molBonus,
                    items = response.items.map { it.toTimelineItemEntity() },
                )
            }
        }
}
