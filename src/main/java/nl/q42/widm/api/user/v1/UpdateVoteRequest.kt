/*
 * Wraps an optional EpisodeVote so that pbandk can encode, decode and merge it, using a lazily
 * built descriptor and a companion decodeWith. The vote is a nested message. It stays null until
 * field 1 is read, and merging passes it on to EpisodeVote's own plus.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class UpdateVoteRequest(
    val vote: EpisodeVote? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merging combines both votes (or takes the other one) and the unknown fields of both
    override operator fun plus(other: Message?): UpdateVoteRequest =
        (other as? UpdateVoteRequest)?.let {
            // If this message has a vote, it is merged with other's vote through EpisodeVote.plus.
            // If it has none, other's vote is taken as it is. When both votes are null, the result
            // stays null.
            it.copy(
                vote = vote?.plus(it.vote) ?: it.vote,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this

    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<UpdateVoteRequest>
        get() = UpdateVoteRequest.descriptor

    public companion object : Message.Companion<UpdateVoteRequest> {
        public val defaultInstance: UpdateVoteRequest by lazy { UpdateVoteRequest() }
        public override fun decodeWith(u: MessageDecoder): UpdateVoteRequest {
            var vote: EpisodeVote? = null
            // Field numbers other than 1 fall through the when without being assigned. If field 1
            // arrives more than once, the variable keeps the last vote handed in.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> vote = fieldValue as EpisodeVote
                }
            }
            return UpdateVoteRequest(vote, unknownFields)
        }

        public override val descriptor: MessageDescriptor<UpdateVoteRequest> by lazy {
            MessageDescriptor(
                fullName = "user.v1.UpdateVoteRequest",
                messageClass = UpdateVoteRequest::class,
                messageCompanion = this,
                fields = buildList<FieldDescriptor<UpdateVoteRequest, *>>(1) {
                    // The Message type sends decoding of field 1 to EpisodeVote.Companion, so
                    // fieldValue arrives as the EpisodeVote that the cast in decodeWith expects.
                    this += FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "vote",
                            number = 1,
                            type = FieldDescriptor.Type.Message(EpisodeVote.Companion),
                            value = UpdateVoteRequest::vote,
                            jsonName = "vote"
                        )
                }
            )
        }
    }
}
