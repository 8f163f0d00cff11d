/*
 * Copies each decoded field of a top-level configuration message into Ref holders that the caller
 * owns, chosen by field number. The caller creates the holders, passes this object as the
 * per-field callback, and reads the holders once decoding ends. Scalar and message fields are
 * replaced by each new value, while map and list fields build up across calls.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import pbandk.ListWithSize
import pbandk.MessageMap

internal class PublicConfigUnknownFieldDecoder1 (
    private val panicMode: Ref.ObjectRef<PanicMode?>,
    private val additionalHeaders: Ref.ObjectRef<MessageMap.Builder<String, String>?>,
    private val allCandidates: Ref.ObjectRef<MessageMap.Builder<String, String>?>,
    private val firstEpisodeId: Ref.IntRef,
    private val lastEpisodeId: Ref.IntRef,
    private val poolMutationsAllowed: Ref.BooleanRef,
    private val currentEpisode: Ref.ObjectRef<CurrentEpisode?>,
    private val lastCalculatedEpisode: Ref.ObjectRef<LastCalculatedEpisode?>,
    private val currentMolTalk: Ref.ObjectRef<CurrentMolTalk?>,
    private val currentQuestion: Ref.ObjectRef<CurrentQuestion?>,
    private val finalResult: Ref.ObjectRef<FinalResult?>,
    private val pastEpisodes: Ref.ObjectRef<ListWithSize.Builder<PastEpisode>?>
) : (Int, Any) -> Unit { 
    /**
     * A field number with no branch is ignored. A value whose runtime type does not match its cast
     * throws ClassCastException.
     */
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> panicMode.element = fieldVal as PanicMode
            // A map can arrive in several chunks, so the builder is created on the first chunk and
            // later chunks add to it. Chunks of 2 and 3 entries with different keys leave 5
            // entries.
            2 -> additionalHeaders.element = (additionalHeaders.element ?: MessageMap.Builder()).apply { entries.addAll(fieldVal as Sequence<MessageMap.Entry<String, String>>) }
            3 -> allCandidates.element = (allCandidates.element ?: MessageMap.Builder()).apply { entries.addAll(fieldVal as Sequence<MessageMap.Entry<String, String>>) }
            4 -> firstEpisodeId.element = fieldVal as Int
            5 -> lastEpisodeId.element = fieldVal as Int
            6 -> poolMutationsAllowed.element = fieldVal as Boolean
            7 -> currentEpisode.element = fieldVal as CurrentEpisode
            8 -> lastCalculatedEpisode.element = fieldVal as LastCalculatedEpisode
            9 -> currentMolTalk.element = fieldVal as CurrentMolTalk
            10 -> currentQuestion.element = fieldVal as CurrentQuestion
            11 -> finalResult.element = fieldVal as FinalResult
            // Lists build up the same way, keeping arrival order. Chunks of 1 and then 2 episodes
            // give a builder of 3.
            12 -> pastEpisodes.element = (pastEpisodes.element ?: ListWithSize.Builder()).apply { addAll(fieldVal as Sequence<PastEpisode>) }
        }
    }
}
