/*
 * Copies the fields of a current-episode message into holders that the caller owns. Single values
 * are overwritten, while the remaining candidate ids build up across calls.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import pbandk.ListWithSize
import pbandk.wkt.Timestamp

internal class PublicConfigUnknownFieldDecoder13 (
    private val episodeId: Ref.IntRef,
    private val stage: Ref.ObjectRef<EpisodeStage?>,
    private val voteDeadline: Ref.ObjectRef<Timestamp?>,
    private val voteNotificationSchedule: Ref.ObjectRef<VoteNotificationSchedule?>,
    private val remainingCandidateIds: Ref.ObjectRef<ListWithSize.Builder<String>?>,
    private val userPointsSource: Ref.ObjectRef<CurrentEpisode.UserPointsSource<*>?>
) : (Int, Any) -> Unit { 
    /**
     * Field 5 has no branch, so its value is dropped, like any other unlisted number.
     */
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> stage.element = fieldVal as EpisodeStage
            3 -> voteDeadline.element = fieldVal as Timestamp
            4 -> voteNotificationSchedule.element = fieldVal as VoteNotificationSchedule
            // The builder is created lazily, so each later chunk appends in arrival order.
            6 -> remainingCandidateIds.element = (remainingCandidateIds.element ?: ListWithSize.Builder()).apply { addAll(fieldVal as Sequence<String>) }
            // Fields 7 and 8 both write userPointsSource, so the one that arrives last wins. For
            // example, 7 followed by 8 leaves ResultEpisodeId.
            7 -> userPointsSource.element = CurrentEpisode.UserPointsSource.InitialPoints(fieldVal as Int)
            8 -> userPointsSource.element = CurrentEpisode.UserPointsSource.ResultEpisodeId(fieldVal as Int)
        }
    }
}
