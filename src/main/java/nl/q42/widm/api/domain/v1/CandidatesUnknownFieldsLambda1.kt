/*
 * Field callback for decoding a list of CandidateBio: each occurrence of field 1 appends its
 * decoded sequence to a shared builder created on first use, and all other field numbers are
 * ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.ListWithSize

internal class CandidatesUnknownFieldsLambda1 internal constructor(private val candidates: Ref.ObjectRef<ListWithSize.Builder<CandidateBio>?>) : (Int, Any) -> Unit {
    override operator fun invoke(fieldNumber: Int, fieldValue: Any) {
        when (fieldNumber) {
            1 -> candidates.element = (candidates.element ?: ListWithSize.Builder()).also { it.addAll(fieldValue as kotlin.sequences.Sequence<nl.q42.widm.api.domain.v1.CandidateBio>) }
        }
    }
}
