/*
 * Defines a protobuf message holding an episode id and a flag for whether the mol talk is live,
 * built on pbandk. The companion's descriptor links field numbers 1 and 2 to the properties and
 * their JSON names. decodeWith rebuilds an instance from a decoder and keeps unrecognized fields
 * in unknownFields.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class CurrentMolTalk(
    val episodeId: Int = 0,
    val molTalkLive: Boolean = false,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    // Takes the other message's fields and merges both sets of unknown fields
    override operator fun plus(other: Message?): CurrentMolTalk =
        (other as? CurrentMolTalk)?.let { it.copy(unknownFields = unknownFields + other.unknownFields) } ?: this
    /**
     * Computed on first access and then cached, which relies on the constructor properties being
     * vals.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Every instance returns the one descriptor held by the companion.
     */
    override val descriptor
        get() = Companion.descriptor

    companion object Companion : Message.Companion<CurrentMolTalk> {
        /**
         * All fields are at their defaults here: 0, false and no unknown fields.
         */
        val defaultInstance: CurrentMolTalk by lazy { CurrentMolTalk() }
        override val descriptor: MessageDescriptor<CurrentMolTalk> by lazy {
            MessageDescriptor(
                "domain.v1.CurrentMolTalk",
                CurrentMolTalk::class,
                CurrentMolTalk.Companion,
                listOf(
                        FieldDescriptor(
                            messageDescriptor = CurrentMolTalk.Companion::descriptor,
                            name = "episode_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int32(false),
                            value = CurrentMolTalk::episodeId,
                            jsonName = "episodeId"
                        ),
                        FieldDescriptor(
                            messageDescriptor = CurrentMolTalk.Companion::descriptor,
                            name = "mol_talk_live",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Bool(false),
                            value = CurrentMolTalk::molTalkLive,
                            jsonName = "molTalkLive"
                        )
                )
            )
        }
        /**
         * Each local starts at the proto default, so a field missing from the input stays 0 or
         * false. If a number appears twice, the later assignment wins.
         */
        override fun decodeWith(u: MessageDecoder): CurrentMolTalk {
            var episodeId: Int = 0
            var molTalkLive: Boolean = false
            // The lambda runs for each field read, and the returned map holds the fields it did
            // not match.
            val unknownFields = u.readMessage(CurrentMolTalk.Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The cast relies on the descriptor declaring field 1 as Int32 and field 2 as
                    // Bool.
                    1 -> episodeId = fieldValue as Int
                    2 -> molTalkLive = fieldValue as Boolean
                }
            }
            return CurrentMolTalk(episodeId, molTalkLive, unknownFields)
        }
    }
}
