/*
 * Acts as a per-field callback that writes a map entry's key (field 1) and value (field 2) into
 * caller-owned Ref holders, ignoring other fields.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

private class ErrorMetadataEntryDecoder(
    private val key: Ref.ObjectRef<String?>,
    private val value: Ref.ObjectRef<String?>,
) : (Int, Any) -> Unit {
    override fun invoke(fieldNum: Int, fieldValue: Any) {
        when (fieldNum) {
            1 -> key.element = fieldValue as String
            2 -> value.element = fieldValue as String
        }
    }
}
