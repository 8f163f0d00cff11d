/*
 * Fills two caller-owned holders, the token from field 1 and the device type from field 2, and
 * ignores every other field number, so unfamiliar fields do not fail the callback.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields4 : Function2<Int, Any, Unit> {
    private val notificationToken : Ref.ObjectRef<String?>
    private val deviceType : Ref.ObjectRef<DeviceType?>
    /**
     * A holder keeps its prior value until its field arrives.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> notificationToken.element = fieldValue as String
        2 -> deviceType.element = fieldValue as DeviceType
      }
    }
    constructor(
      notificationToken: Ref.ObjectRef<String?>,
      deviceType: Ref.ObjectRef<DeviceType?>
    ) {
      this.notificationToken = notificationToken
      this.deviceType = deviceType
    }
}
