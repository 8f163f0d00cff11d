/*
 * A protobuf message, built on the pbandk runtime, that carries an optional episode vote in field
 * 1. The companion's decodeWith turns a decoder's output into an instance and keeps fields it does
 * not recognise. Its lazily built descriptor tells pbandk how to read, write and size the single
 * field. plus merges two responses.
 */
@file:OptIn(pbandk.PublicForGeneratedCode::class)

package nl.q42.widm.api.user.v1

import pbandk.Export

@kotlin.Suppress("NAME_SHADOWING", "PACKAGE_NAME_MISMATCH")
@Export
public data class GetVoteResponse(
    val vote: EpisodeVote? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): GetVoteResponse {
        // A null argument or a different message type returns this instance unchanged, so a merge
        // never fails.
        val otherResponse = other as? GetVoteResponse ?: return this
        // Nested votes are merged; otherwise the other side's vote wins
        return otherResponse.copy(
            vote = vote?.plus(otherResponse.vote) ?: otherResponse.vote,
            unknownFields = unknownFields + otherResponse.unknownFields
        )
    }
    /**
     * Computed once on first access, which relies on every field being a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<GetVoteResponse>
        get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<GetVoteResponse> {
        public val defaultInstance: GetVoteResponse by lazy { GetVoteResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): GetVoteResponse {
            var vote: EpisodeVote? = null
            // readMessage hands each recognised field to the lambda and returns the rest as the
            // unknown-field map; a vote missing from the input stays null.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The cast holds because the descriptor declares field 1 as an EpisodeVote
                    // message.
                    1 -> vote = fieldValue as EpisodeVote
                }
            }
            return GetVoteResponse(vote, unknownFields)
        }
        /**
         * Lazy because the field descriptor refers back to this property through
         * this@Companion::descriptor.
         */
        override val descriptor: pbandk.MessageDescriptor<GetVoteResponse> by lazy {
            val fieldsList = buildList<pbandk.FieldDescriptor<GetVoteResponse, *>>(1) {
                this += pbandk.FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "vote",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Message(messageCompanion = EpisodeVote.Companion),
                    jsonName = "vote",
                    value = GetVoteResponse::vote
                )
            }
            pbandk.MessageDescriptor(
                fullName = "user.v1.GetVoteResponse",
                messageClass = GetVoteResponse::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
