/*
 * Routes field 1 to the poolId holder and field 2 to the claimId holder, both strings. Later
 * values overwrite earlier ones, and other numbers are ignored.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder20 (
    private val poolId: Ref.ObjectRef<String>,
    private val claimId: Ref.ObjectRef<String>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.poolId.element = fieldValue as String

                2 ->
                    this.claimId.element = fieldValue as String
            }
        }
}
