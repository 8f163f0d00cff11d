/*
 * Performs the same routing for three holders: fields 1 to 3 fill displayName, gender and age, and
 * other numbers fall through untouched.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields3 : Function2<Int, Any, Unit> {
    private val age : Ref.IntRef
    private val displayName : Ref.ObjectRef<String?>
    private val gender : Ref.ObjectRef<Gender?>
    /**
     * A value of the wrong runtime type, such as a String under field 3, throws ClassCastException
     * before the holder changes.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> displayName.element = fieldValue as String
        2 -> gender.element = fieldValue as Gender
        3 -> age.element = fieldValue as Int
      }
    }
    constructor(
      age: Ref.IntRef,
      displayName: Ref.ObjectRef<String?>,
      gender: Ref.ObjectRef<Gender?>
    ) {
      this.age = age
      this.displayName = displayName
      this.gender = gender
    }
}
