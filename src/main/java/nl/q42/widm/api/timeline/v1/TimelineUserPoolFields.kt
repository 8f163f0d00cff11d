/*
 * Stores user and pool identifiers by field number; both casts are non-null, so a null value
 * throws.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref

internal class TimelineUserPoolFields(
    val userId: Ref.ObjectRef<String?>,
    val poolId: Ref.ObjectRef<String?>
) : Function2<Int, Any, Unit> {
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
        when (fieldNumber) {
            1 -> this.userId.element = fieldValue as String
            2 -> this.poolId.element = fieldValue as String
        }
    }
}
