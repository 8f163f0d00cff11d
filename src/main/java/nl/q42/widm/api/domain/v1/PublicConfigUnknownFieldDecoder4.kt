/*
 * Stores two reminder timestamps from fields 1 and 2 in holders the caller owns. A repeat
 * overwrites the earlier value, and other numbers are ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.wkt.Timestamp

internal class PublicConfigUnknownFieldDecoder4 (
    private val questionReminder1: Ref.ObjectRef<Timestamp?>,
    private val questionReminder2: Ref.ObjectRef<Timestamp?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> questionReminder1.element = fieldVal as Timestamp
            2 -> questionReminder2.element = fieldVal as Timestamp
        }
    }
}
