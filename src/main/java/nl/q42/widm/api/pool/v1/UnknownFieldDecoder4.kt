/*
 * Maps field 1 to name, field 2 to adminUsername and field 3 to a PoolAvailability in caller-owned
 * holders. The availability holder is nullable, so it keeps whatever the caller stored until field
 * 3 arrives.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder4 (
    private val name: Ref.ObjectRef<String>,
    private val adminUsername: Ref.ObjectRef<String>,
    private val availability: Ref.ObjectRef<PoolAvailability?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.name.element = fieldValue as String

                2 ->
                    this.adminUsername.element = fieldValue as String

                3 ->
                    this.availability.element = fieldValue as PoolAvailability
            }
        }
}
