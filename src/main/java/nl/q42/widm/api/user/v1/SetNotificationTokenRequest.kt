/*
 * Defines a protobuf message that carries a notification token string and a device type, built on
 * pbandk's message runtime. decodeWith reads numbered fields into locals that start at their
 * defaults, then builds the message together with any unknown fields. A lazily built descriptor
 * maps field numbers 1 and 2 to the properties, proto names and JSON names. The size is computed
 * once per immutable instance.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * The defaults are the proto3 zero values, an empty string and enum value 0, so a decoded message
 * that lacks a field equals one built without that argument.
 */
@Export
data class SetNotificationTokenRequest(
    val notificationToken: String = "",
    val deviceType: DeviceType = DeviceType.fromValue(0),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
): Message {
    // Merging keeps the other message's fields and combines both sets of unknown fields
    override operator fun plus(other: Message?): SetNotificationTokenRequest = (other as? SetNotificationTokenRequest)?.let {
        // When both maps hold the same field number, Kotlin map addition keeps the entry from
        // other; a null or different message type returns this unchanged.
        it.copy(unknownFields = unknownFields + it.unknownFields)
    } ?: this
    override val descriptor: MessageDescriptor<SetNotificationTokenRequest> get() = Companion.descriptor
    /**
     * The size is cached by lazy, which holds because every property is a val and cannot change
     * after construction.
     */
    override val protoSize by lazy { super.protoSize }
    
    companion object : Message.Companion<SetNotificationTokenRequest> {
        val defaultInstance: SetNotificationTokenRequest by lazy { SetNotificationTokenRequest() }
        override fun decodeWith(u: MessageDecoder): SetNotificationTokenRequest {
            // A repeated field number simply overwrites the local, so the last occurrence in the
            // input wins.
            var notificationToken = ""
            var deviceType: DeviceType = DeviceType.fromValue(0)

            // Field numbers other than 1 and 2 match no branch here and are left to the returned
            // unknown-field map.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> notificationToken = fieldValue as String
                    2 -> deviceType = fieldValue as DeviceType
                }
            }
            return SetNotificationTokenRequest(notificationToken, deviceType, unknownFields)
        }
        
        override val descriptor: MessageDescriptor<SetNotificationTokenRequest> get() = descriptorLazy.value
        /**
         * The field descriptors point back through ::descriptor, so the lazy value must exist
         * before they are resolved.
         */
        private val descriptorLazy: Lazy<MessageDescriptor<SetNotificationTokenRequest>> = lazy {
            MessageDescriptor(
                fullName = "user.v1.SetNotificationTokenRequest",
                messageClass = SetNotificationTokenRequest::class,
                messageCompanion = this,
                fields = listOf(
                    run {
                        val f = SetNotificationTokenRequest::notificationToken
                        FieldDescriptor(
                            messageDescriptor = ::descriptor,
                            name = "notification_token",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            value = f,
                            jsonName = "notificationToken"
                        )
                    },
                    run {
                        val f = SetNotificationTokenRequest::deviceType
                        FieldDescriptor(
                            messageDescriptor = ::descriptor,
                            name = "device_type",
                            number = 2,
                            type = FieldDescriptor.Type.Enum(enumCompanion = DeviceType, hasPresence = false),
                            value = f,
                            jsonName = "deviceType"
                        )
                    }
                )
            )
            }
    }
}
