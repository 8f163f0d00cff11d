/*
 * Writes a single boolean from field 1 into the caller's BooleanRef. Any other field number is
 * ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder12 (
    private val enabled: Ref.BooleanRef
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> enabled.element = fieldVal as Boolean
        }
    }
}
