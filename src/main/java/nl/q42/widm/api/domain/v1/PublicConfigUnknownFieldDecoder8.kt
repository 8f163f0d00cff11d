/*
 * Captures one map entry, with an integer key from field 1 and a final-answer value from field 2.
 * Later values overwrite earlier ones.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder8 (
    private val key: Ref.IntRef,
    private val `value`: Ref.ObjectRef<FinalQuestionAnswer?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> key.element = fieldVal as Int
            2 -> value.element = fieldVal as FinalQuestionAnswer
        }
    }
}
