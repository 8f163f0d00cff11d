/*
 * Holds one timeline entry as a protobuf message: an episode number, an optional vote and an
 * optional question, plus any wire fields it did not recognize. The pbandk decoder drives
 * decodeWith in the companion field by field. The lazily built descriptor tells pbandk each
 * field's number, JSON name and type for encoding, sizing and JSON. Merging with plus combines
 * nested messages rather than simply replacing them.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class TimeLineItem(
    val episodeId: Int = 0,
    val vote: TimeLineItemVote? = null,
    val question: TimeLineItemQuestion? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): TimeLineItem {
        // Anything that is not a TimeLineItem, null included, leaves this item unchanged.
        other as? TimeLineItem ?: return this
        // Starting from other's copy means other's episodeId wins, even when it is 0. A nested
        // message merges with other's when this side has one; a null vote here just takes
        // other.vote. On a duplicate unknown field number, other's entry replaces this one.
        return other.copy(
            vote = vote?.plus(other.vote) ?: other.vote,
            question = question?.plus(other.question) ?: other.question,
            unknownFields = unknownFields + other.unknownFields
        )
    }

    /**
     * Computed on first use and then cached; the instance is immutable, so the size cannot go
     * stale.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<TimeLineItem>
        get() = Companion.descriptor
    companion object : Message.Companion<TimeLineItem> {
        val defaultInstance: TimeLineItem by lazy { TimeLineItem() }

        override fun decodeWith(u: MessageDecoder): TimeLineItem {
            var episodeId: Int = 0
            var vote: TimeLineItemVote? = null
            var question: TimeLineItemQuestion? = null

            // readMessage hands each field it knows to this lambda and returns the fields it could
            // not match, which become unknownFields.
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // If a field number shows up more than once, the later value overwrites the
                    // earlier one.
                    1 -> episodeId = fieldValue as Int
                    2 -> vote = fieldValue as TimeLineItemVote
                    3 -> question = fieldValue as TimeLineItemQuestion
                }
            }

            // Fields absent from the input keep their starting values of 0 or null.
            return TimeLineItem(episodeId, vote, question, unknownFields)
        }

        /**
         * Built once on first access. episode_id is declared without presence, so an id of 0 and a
         * missing id look the same.
         */
        override val descriptor: MessageDescriptor<TimeLineItem> by lazy {
            // Each field descriptor points back through a property reference rather than the
            // value, so the descriptor is not read while this lazy block is still building it.
            MessageDescriptor<TimeLineItem>(
                fullName = "timeline.v1.TimeLineItem",
                messageClass = TimeLineItem::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor<TimeLineItem, Int>(
                        messageDescriptor = this@Companion::descriptor,
                        name = "episode_id",
                        number = 1,
                        jsonName = "episodeId",
                        type = FieldDescriptor.Type.Primitive.Int32(
                            hasPresence = false
                        ),
                        value = TimeLineItem::episodeId
                    ),
                    FieldDescriptor<TimeLineItem, TimeLineItemVote?>(
                        messageDescriptor = this@Companion::descriptor,
                        name = "vote",
                        number = 2,
                        jsonName = "vote",
                        type = FieldDescriptor.Type.Message<TimeLineItemVote>(
                            messageCompanion = TimeLineItemVote.Companion
                        ),
                        value = TimeLineItem::vote
                    ),
                    FieldDescriptor<TimeLineItem, TimeLineItemQuestion?>(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question",
                        number = 3,
                        jsonName = "question",
                        type = FieldDescriptor.Type.Message<TimeLineItemQuestion>(
                            messageCompanion = TimeLineItemQuestion.Companion
                        ),
                        value = TimeLineItem::question
                    )
                )
            )
        }
    }
}
