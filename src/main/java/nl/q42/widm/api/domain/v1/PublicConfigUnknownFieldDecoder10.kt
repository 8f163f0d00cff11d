/*
 * Captures one string map entry, with the key from field 1 and the value from field 2. A repeated
 * field replaces its earlier value.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder10 (
    private val key: Ref.ObjectRef<String?>,
    private val `value`: Ref.ObjectRef<String?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> key.element = fieldVal as String
            2 -> value.element = fieldVal as String
        }
    }
}
