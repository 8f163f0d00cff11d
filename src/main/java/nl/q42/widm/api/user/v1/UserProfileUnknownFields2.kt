/*
 * Routes each decoded field into one of four holders owned by the caller, who reads them after
 * decoding. Numbers other than 1 to 4 are ignored, and a repeated number overwrites the earlier
 * value.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields2 : Function2<Int, Any, Unit> {
    private val age : Ref.IntRef
    private val displayName : Ref.ObjectRef<String?>
    private val gender : Ref.ObjectRef<Gender?>
    private val avatarPath : Ref.ObjectRef<String?>
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> displayName.element = fieldValue as String
        2 -> gender.element = fieldValue as Gender
        3 -> age.element = fieldValue as Int
        4 -> avatarPath.element = fieldValue as String
      }
    }
    /**
     * Argument order differs from field order: age is passed first but is filled by field 3.
     */
    constructor(
      age: Ref.IntRef,
      displayName: Ref.ObjectRef<String?>,
      gender: Ref.ObjectRef<Gender?>,
      avatarPath: Ref.ObjectRef<String?>
    ) {
      this.age = age
      this.displayName = displayName
      this.gender = gender
      this.avatarPath = avatarPath
    }
}
