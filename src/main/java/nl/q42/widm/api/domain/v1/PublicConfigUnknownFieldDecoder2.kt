/*
 * Stores up to three reminder timestamps, one for each of fields 1 to 3, in the caller's holders.
 * A field seen twice keeps its last value, and other numbers are skipped.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.wkt.Timestamp

internal class PublicConfigUnknownFieldDecoder2 (
    private val voteReminder1: Ref.ObjectRef<Timestamp?>,
    private val voteReminder2: Ref.ObjectRef<Timestamp?>,
    private val voteReminder3: Ref.ObjectRef<Timestamp?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> voteReminder1.element = fieldVal as Timestamp
            2 -> voteReminder2.element = fieldVal as Timestamp
            3 -> voteReminder3.element = fieldVal as Timestamp
        }
    }
}
