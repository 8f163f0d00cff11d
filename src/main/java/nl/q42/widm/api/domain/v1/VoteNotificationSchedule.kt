/*
 * Defines a protobuf message that holds up to three optional vote reminder timestamps, for use
 * with the pbandk runtime. The companion's descriptor lists the three fields, and pbandk uses it
 * to size, encode and decode the message. decodeWith rebuilds an instance from a decoder, and plus
 * merges two instances.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export

@Export
public data class VoteNotificationSchedule(
    public val voteReminder1: pbandk.wkt.Timestamp? = null,
    public val voteReminder2: pbandk.wkt.Timestamp? = null,
    public val voteReminder3: pbandk.wkt.Timestamp? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * If other is null or not a VoteNotificationSchedule, this is returned unchanged. For each
     * field where this is null, the other's value is used. In the unknown-field map, entries from
     * other replace entries with the same field number.
     */
    override operator fun plus(other: pbandk.Message?): VoteNotificationSchedule {
        // Nested messages are merged field by field, unknown fields are combined
        return (other as? VoteNotificationSchedule)?.copy(
            voteReminder1 = voteReminder1?.plus(other.voteReminder1) ?: other.voteReminder1,
            voteReminder2 = voteReminder2?.plus(other.voteReminder2) ?: other.voteReminder2,
            voteReminder3 = voteReminder3?.plus(other.voteReminder3) ?: other.voteReminder3,
            unknownFields = unknownFields + other.unknownFields
        ) ?: this
    }
    override val descriptor: pbandk.MessageDescriptor<VoteNotificationSchedule> get() = Companion.descriptor
    /**
     * Computed once per instance on first access, which is possible because the data class is
     * immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }
    public companion object : pbandk.Message.Companion<VoteNotificationSchedule> {
        /**
         * Every field is null and the unknown-field map is empty.
         */
        public val defaultInstance: VoteNotificationSchedule by lazy { VoteNotificationSchedule() }
        override fun decodeWith(u: pbandk.MessageDecoder): VoteNotificationSchedule {
            var voteReminder1__: pbandk.wkt.Timestamp? = null
            var voteReminder2__: pbandk.wkt.Timestamp? = null
            var voteReminder3__: pbandk.wkt.Timestamp? = null

            // Field numbers not matched by the when are not assigned here; the map that
            // readMessage returns is passed on as unknownFields. If a number appears more than
            // once, the last value read is kept.
            val unknownFields = u.readMessage(this) { fieldNum, fieldVal ->
                when (fieldNum) {
                    1 -> voteReminder1__ = fieldVal as pbandk.wkt.Timestamp
                    2 -> voteReminder2__ = fieldVal as pbandk.wkt.Timestamp
                    3 -> voteReminder3__ = fieldVal as pbandk.wkt.Timestamp
                }
            }

            return VoteNotificationSchedule(
                voteReminder1__,
                voteReminder2__,
                voteReminder3__,
                unknownFields
            )
        }

        /**
         * Each field refers back through this@Companion::descriptor, a reference that is only read
         * later, so building this lazy value does not read itself. The numbers 1 to 3 must match
         * the branches in decodeWith.
         */
        override val descriptor: pbandk.MessageDescriptor<VoteNotificationSchedule> by lazy {
            val fieldsList = ArrayList<pbandk.FieldDescriptor<VoteNotificationSchedule, *>>(3)
            fieldsList.apply {
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "vote_reminder_1",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Message(pbandk.wkt.Timestamp),
                        jsonName = "voteReminder1",
                        value = VoteNotificationSchedule::voteReminder1
                    )
                )
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "vote_reminder_2",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(pbandk.wkt.Timestamp),
                        jsonName = "voteReminder2",
                        value = VoteNotificationSchedule::voteReminder2
                    )
                )
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "vote_reminder_3",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Message(pbandk.wkt.Timestamp),
                        jsonName = "voteReminder3",
                        value = VoteNotificationSchedule::voteReminder3
                    )
                )
            }
            // fullName is the protobuf type name, which combines the domain.v1 package with the
            // message name.
            pbandk.MessageDescriptor(
                fullName = "domain.v1.VoteNotificationSchedule",
                messageClass = VoteNotificationSchedule::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
