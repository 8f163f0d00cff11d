/*
 * Fills five caller-owned holders from (field number, value) pairs. Fields 1, 2 and 4 are strings,
 * 3 is an Int and 5 is a Boolean; numbers outside 1 to 5 are ignored.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder2 (
    private val poolId: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val memberCount: Ref.IntRef,
    private val avatarPath: Ref.ObjectRef<String>,
    private val finalIsWinner: Ref.ObjectRef<Boolean?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.poolId.element = fieldValue as String

                2 ->
                    this.name.element = fieldValue as String

                // memberCount is an IntRef, so the boxed Int is unboxed on assignment. A non-Int
                // value throws ClassCastException instead.
                3 ->
                    this.memberCount.element = fieldValue as Int

                4 ->
                    this.avatarPath.element = fieldValue as String

                5 ->
                    this.finalIsWinner.element = fieldValue as Boolean
            }
        }
}
