/*
 * Acts as a per-field callback that stores the decoded reason, domain and metadata into
 * caller-owned Ref holders, which the caller reads after decoding finishes.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.MessageMap

@Suppress("UNCHECKED_CAST")
private class ErrorDetailsDecoder(
    private val reason: Ref.ObjectRef<String?>,
    private val domain: Ref.ObjectRef<String?>,
    private val metadata: Ref.ObjectRef<MessageMap.Builder<String, String>?>,
) : (Int, Any) -> Unit {
    override fun invoke(fieldNum: Int, fieldValue: Any) {
        when (fieldNum) {
            1 -> reason.element = fieldValue as String
            2 -> domain.element = fieldValue as String
            // Metadata entries from repeated occurrences accumulate in one builder created on
            // first use, while fields 1 and 2 keep only the last value.
            3 -> {
                val builder = metadata.element ?: MessageMap.Builder()
                builder.entries += fieldValue as Sequence<MessageMap.Entry<String, String>>
                metadata.element = builder
            }
        }
    }
}
