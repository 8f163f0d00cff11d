/*
 * Stores a field 1 PoolPreview in the caller's nullable pool holder. The holder stays unchanged
 * when no field 1 arrives.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder9 (
    private val pool: Ref.ObjectRef<PoolPreview?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            if (fieldNumber == 1)  {
                this.pool.element = fieldValue as PoolPreview
            }
        }
}
