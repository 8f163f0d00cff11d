/*
 * Field callback that fills shared references while one candidate bio is decoded.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.ListWithSize

internal class CandidatesUnknownFieldsLambda2 internal constructor(
    private val candidateId: Ref.ObjectRef<String>,
    private val fullName: Ref.ObjectRef<String>,
    private val bio: Ref.ObjectRef<ListWithSize.Builder<String>?>,
    private val bioImage: Ref.ObjectRef<String>
) : (Int, Any) -> Unit {
    override operator fun invoke(fieldNumber: Int, fieldValue: Any) {
        when (fieldNumber) {
            1 -> candidateId.element = fieldValue as String
            2 -> fullName.element = fieldValue as String
            // Bio lines accumulate across repeated occurrences of field 3 in a builder created on
            // first use, while fields 1, 2 and 4 are overwritten, so the last value wins.
            3 -> bio.element = (bio.element ?: ListWithSize.Builder()).also { it.addAll(fieldValue as kotlin.sequences.Sequence<kotlin.String>) }
            4 -> bioImage.element = fieldValue as String
        }
    }
}
