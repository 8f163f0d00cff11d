/*
 * Writes field 1 into the poolId holder and field 2 into the name holder, overwriting on repeats.
 * Unrecognised field numbers leave both holders untouched.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder12 (
    private val poolId: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.poolId.element = fieldValue as String

                2 ->
                    this.name.element = fieldValue as String
            }
        }
}
