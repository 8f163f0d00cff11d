/*
 * Defines a protobuf enum with three named values, 0 to 2, plus UNRECOGNIZED to hold any other
 * number so unknown wire values survive decoding.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.Message

@Export
sealed class DeviceType(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality uses only the number, so UNRECOGNIZED(1) equals IOS.
     */
    override fun equals(other: Any?): Boolean = other is DeviceType && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "DeviceType.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNSPECIFIED : DeviceType(0, "DEVICE_TYPE_UNSPECIFIED")
    object IOS : DeviceType(1, "DEVICE_TYPE_IOS")
    object ANDROID : DeviceType(2, "DEVICE_TYPE_ANDROID")
    class UNRECOGNIZED(value: Int) : DeviceType(value)

    companion object : Message.Enum.Companion<DeviceType> {
        val values: List<DeviceType> by lazy { listOf(UNSPECIFIED, IOS, ANDROID) }
        /**
         * An unlisted number such as 5 yields UNRECOGNIZED(5) instead of failing.
         */
        override fun fromValue(value: Int): DeviceType = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Unlike fromValue, an unknown name throws, because UNRECOGNIZED has no name to match.
         */
        override fun fromName(name: String): DeviceType = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No DeviceType with name: $name")
    }
}
