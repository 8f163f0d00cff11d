/*
 * Models a two-field protobuf message, an episode ID and a maximum score, for the pbandk library.
 * The companion's decodeWith turns wire fields 1 and 2 into constructor arguments and keeps any
 * other field numbers as unknownFields. The lazily built descriptor maps the same numbers to the
 * properties for encoding and JSON, so the two must stay in step.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class LastCalculatedEpisode(
    val episodeId: Int = 0,
    val maxScore: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Merging keeps the other message's episodeId and maxScore and unions unknown fields, with the
     * other's entry winning on a shared field number; a null or different message type returns
     * this unchanged.
     */
    override operator fun plus(other: Message?): LastCalculatedEpisode =
        (other as? LastCalculatedEpisode)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this

    override val descriptor: MessageDescriptor<LastCalculatedEpisode>
        get() = LastCalculatedEpisode.descriptor

    /**
     * Computed on first access and then cached, which works because a data class instance's values
     * never change.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<LastCalculatedEpisode> {
        public val defaultInstance: LastCalculatedEpisode by lazy { LastCalculatedEpisode() }

        override fun decodeWith(u: MessageDecoder): LastCalculatedEpisode {
            // Fields missing from the encoded message keep their default of 0
            var episodeId = 0
            var maxScore = 0
            // readMessage calls the lambda for each field it reads and returns the fields the
            // lambda did not match.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> episodeId = fieldValue as Int
                    2 -> maxScore = fieldValue as Int
                }
            }
            return LastCalculatedEpisode(episodeId, maxScore, unknownFields)
        }

        override val descriptor: MessageDescriptor<LastCalculatedEpisode> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.LastCalculatedEpisode",
                messageClass = LastCalculatedEpisode::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<LastCalculatedEpisode, *>>(2).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "episode_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "episodeId",
                            value = LastCalculatedEpisode::episodeId
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "max_score",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "maxScore",
                            value = LastCalculatedEpisode::maxScore
                        )
                    )
                }
            )
        }
    }
}
