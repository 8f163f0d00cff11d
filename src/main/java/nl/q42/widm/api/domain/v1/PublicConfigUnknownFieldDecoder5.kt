/*
 * Decodes a question's text, choices map and image URL into holders the caller owns. The text and
 * the URL are overwritten on repeat.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import pbandk.MessageMap

internal class PublicConfigUnknownFieldDecoder5 (
    private val questionText: Ref.ObjectRef<String?>,
    private val choices: Ref.ObjectRef<MessageMap.Builder<String, String>?>,
    private val questionImageUrl: Ref.ObjectRef<String?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> questionText.element = fieldVal as String
            // Choices build up in one builder created on first use, so a map split over several
            // chunks ends up whole.
            2 -> choices.element = (choices.element ?: MessageMap.Builder()).apply { entries.addAll(fieldVal as Sequence<MessageMap.Entry<String, String>>) }
            3 -> questionImageUrl.element = fieldVal as String
        }
    }
}
