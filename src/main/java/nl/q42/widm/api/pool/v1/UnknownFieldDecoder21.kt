/*
 * Stores the field 1 string in the caller's avatarPath holder. Calls carrying any other field
 * number do nothing.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder21 (
    private val avatarPath: Ref.ObjectRef<String>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            if (fieldNumber == 1)  {
                this.avatarPath.element = fieldValue as String
            }
        }
}
