/*
 * Holds one user's result for an episode as a pbandk protobuf message, with an optional nested
 * final result. The companion decodes the message by reading fields 1 to 4 into locals that start
 * at their defaults and then building one immutable instance. The lazily built descriptor maps
 * each property to its proto name, number, type and JSON name. plus merges two instances field by
 * field.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class UserEpisodeResult(
    val episodeId: Int = 0,
    val score: Int = 0,
    val status: UserEpisodeResultStatus = UserEpisodeResultStatus.fromValue(0),
    val finalResult: FinalUserResult? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's scalar fields, merges the nested result and combines unknown fields.
    override operator fun plus(other: Message?): UserEpisodeResult = (other as? UserEpisodeResult)?.let {
        // When this has no finalResult, the other's is taken as is; otherwise the two are merged
        // with this one as the base. Unknown fields are joined as maps, so for a duplicate field
        // number the other message's entry wins.
        it.copy(
            finalResult = finalResult?.plus(it.finalResult) ?: it.finalResult,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    override val descriptor: MessageDescriptor<UserEpisodeResult> get() = Companion.descriptor
    /**
     * Computed once per instance on first use; this holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<UserEpisodeResult> {
        val defaultInstance: UserEpisodeResult by lazy { UserEpisodeResult() }
        override fun decodeWith(u: MessageDecoder): UserEpisodeResult {
            var episodeId = 0
            var score = 0
            // fromValue(0) resolves to UNSPECIFIED, so a message without field 3 decodes to that
            // status.
            var status: UserEpisodeResultStatus = UserEpisodeResultStatus.fromValue(0)
            var finalResult: FinalUserResult? = null

            // The callback runs once per decoded field, so a field number seen twice keeps only
            // its last value; numbers outside 1 to 4 are not assigned here.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> episodeId = fieldValue as Int
                    2 -> score = fieldValue as Int
                    3 -> status = fieldValue as UserEpisodeResultStatus
                    // A repeated field 4 replaces the earlier nested result instead of merging
                    // into it.
                    4 -> finalResult = fieldValue as FinalUserResult
                }
            }
            return UserEpisodeResult(episodeId, score, status, finalResult, unknownFields)
        }

        /**
         * Each field entry points back through this::descriptor as a reference, so building the
         * list does not read the descriptor it belongs to.
         */
        override val descriptor: MessageDescriptor<UserEpisodeResult> by lazy {
            MessageDescriptor(
                fullName = "user.v1.UserEpisodeResult",
                messageClass = UserEpisodeResult::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "episode_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "episodeId",
                        value = UserEpisodeResult::episodeId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "score",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "score",
                        value = UserEpisodeResult::score
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "status",
                        number = 3,
                        type = FieldDescriptor.Type.Enum(enumCompanion =UserEpisodeResultStatus),
                        jsonName = "status",
                        value = UserEpisodeResult::status
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "final_result",
                        number = 4,
                        type = FieldDescriptor.Type.Message(messageCompanion =FinalUserResult),
                        jsonName = "finalResult",
                        value = UserEpisodeResult::finalResult
                    ),
                )
            )
        }
    }
}
