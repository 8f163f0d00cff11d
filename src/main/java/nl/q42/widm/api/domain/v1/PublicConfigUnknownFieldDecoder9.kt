/*
 * Sets the correct choice id from field 2 and an invalid flag from field 3. Field 1 has no branch,
 * so it is ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder9 (
    private val correctChoiceId: Ref.ObjectRef<String?>,
    private val questionMarkedInvalid: Ref.BooleanRef
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            2 -> correctChoiceId.element = fieldVal as String
            3 -> questionMarkedInvalid.element = fieldVal as Boolean
        }
    }
}
