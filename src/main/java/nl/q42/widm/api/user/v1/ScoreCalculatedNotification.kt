/*
 * Defines a protobuf message that carries a user id and an optional episode result, with merging,
 * a lazily built field descriptor and a decoder. The companion's descriptor maps field numbers 1
 * and 2 to their proto and JSON names and property getters. decodeWith collects each field the
 * decoder reports into locals, then builds the immutable message. Fields with other numbers stay
 * in unknownFields, which plus joins.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class ScoreCalculatedNotification(
    val userEpisodeResult: UserEpisodeResult? = null,
    val userId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Computed on first access and then reused, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    // Merges the nested result and unknown fields into a copy of the other message
    override operator fun plus(other: Message?): ScoreCalculatedNotification = (other as? ScoreCalculatedNotification)?.let {
        // The copy keeps the other message's userId, so the later id always wins, even when empty.
        // For example, "a" plus "" gives "". Nested results merge through UserEpisodeResult.plus
        // when this side has one.
        it.copy(
            userEpisodeResult = userEpisodeResult?.plus(it.userEpisodeResult) ?: it.userEpisodeResult,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    override val descriptor: MessageDescriptor<ScoreCalculatedNotification> get() = ScoreCalculatedNotification.descriptor

    companion object : Message.Companion<ScoreCalculatedNotification> {
        val defaultInstance: ScoreCalculatedNotification by lazy { ScoreCalculatedNotification() }

        override val descriptor: MessageDescriptor<ScoreCalculatedNotification> by lazy {
            // Capacity 2 matches the two fields added below.
            val fields = ArrayList<FieldDescriptor<ScoreCalculatedNotification, *>>(2).apply {
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_episode_result",
                        number = 1,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = UserEpisodeResult.Companion
                        ),
                        jsonName = "userEpisodeResult",
                        value = ScoreCalculatedNotification::userEpisodeResult
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_id",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "userId",
                        value = ScoreCalculatedNotification::userId
                    )
                )
            }

            MessageDescriptor(
                fullName = "user.v1.ScoreCalculatedNotification",
                messageClass = ScoreCalculatedNotification::class,
                messageCompanion = this,
                fields = fields
            )
        }

        override fun decodeWith(u: MessageDecoder): ScoreCalculatedNotification {
            // Locals start at the proto defaults, so absent fields stay null or "".
            var userEpisodeResult: UserEpisodeResult? = null
            var userId = ""

            val unknownFields = u.readMessage(ScoreCalculatedNotification) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated field number replaces the earlier value rather than merging it.
                    1 -> userEpisodeResult = fieldValue as UserEpisodeResult
                    2 -> userId = fieldValue as String
                }
            }

            return ScoreCalculatedNotification(userEpisodeResult, userId, unknownFields)
        }
    }
}
