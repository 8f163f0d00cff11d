/*
 * Builds up three string lists of candidate ids, one for each of fields 1 to 3. Each call appends
 * to the matching list instead of replacing it.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import pbandk.ListWithSize

internal class PublicConfigUnknownFieldDecoder16 (
    private val eliminatedCandidateIds: Ref.ObjectRef<ListWithSize.Builder<String>?>,
    private val dropoutCandidateIds: Ref.ObjectRef<ListWithSize.Builder<String>?>,
    private val returnedCandidateIds: Ref.ObjectRef<ListWithSize.Builder<String>?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            // The builder is made on the first chunk only. A chunk of 3 ids followed by one of 2
            // leaves 5 ids, in arrival order.
            1 -> eliminatedCandidateIds.element = (eliminatedCandidateIds.element ?: ListWithSize.Builder()).apply { addAll(fieldVal as Sequence<String>) }
            2 -> dropoutCandidateIds.element = (dropoutCandidateIds.element ?: ListWithSize.Builder()).apply { addAll(fieldVal as Sequence<String>) }
            3 -> returnedCandidateIds.element = (returnedCandidateIds.element ?: ListWithSize.Builder()).apply { addAll(fieldVal as Sequence<String>) }
        }
    }
}
