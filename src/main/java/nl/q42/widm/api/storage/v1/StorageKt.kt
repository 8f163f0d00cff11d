/*
 * Builds decoding callbacks that store field values into Ref.ObjectRef holders. A caller creates
 * the holders, passes a callback to a message decoder, and reads the holders once decoding ends.
 * The holders act like shared mutable variables.
 */
package nl.q42.widm.api.storage.v1

import kotlin.jvm.internal.Ref
import pbandk.MessageMap

fun urlFieldsHandler(
    url: Ref.ObjectRef<String>,
    fields: Ref.ObjectRef<MessageMap.Builder<String, String>?>,
    claimId: Ref.ObjectRef<String?>
): (fieldNumber: Int, fieldValue: Any) -> Unit = { fieldNumber: Int, fieldValue: Any ->
    when (fieldNumber) {
        1 -> url.element = fieldValue as String
        // The builder is created only when field 2 first appears, so the holder stays null if the
        // map field is absent. Later occurrences add entries to the same builder.
        2 -> fields.element = (fields.element ?: MessageMap.Builder<String, String>())
            .apply { this.entries += fieldValue as Sequence<MessageMap.Entry<String, String>> }
        // When field 3 is absent, the holder keeps the value the caller set.
        3 -> claimId.element = fieldValue as String
    }
}

fun keyValueHandler(
    key: Ref.ObjectRef<String>,
    value: Ref.ObjectRef<String>
): (fieldNumber: Int, fieldValue: Any) -> Unit = { fieldNumber: Int, fieldValue: Any ->
    when (fieldNumber) {
        1 -> key.element = fieldValue as String
        2 -> value.element = fieldValue as String
    }
}
