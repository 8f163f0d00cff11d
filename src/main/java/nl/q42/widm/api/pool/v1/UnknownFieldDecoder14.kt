/*
 * Puts the field 1 string into the shared poolId holder, replacing any earlier value. Every other
 * field number is silently skipped.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder14 (
    private val poolId: Ref.ObjectRef<String>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            if (fieldNumber == 1)  {
                this.poolId.element = fieldValue as String
            }
        }
}
