/*
 * Defines a pbandk protobuf message that holds a repeated list of candidate bios. The companion's
 * decodeWith reads field 1 into a list builder and keeps any other field numbers as unknown
 * fields. The lazy descriptor tells the pbandk runtime how to encode field 1 and how to name it in
 * JSON.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class CandidateBios(
    public val candidates: List<CandidateBio> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    /**
     * Merging concatenates the two candidate lists. For unknown fields with the same key, the
     * other message's entry wins, and an argument that is not a CandidateBios returns this
     * unchanged.
     */
    override operator fun plus(other: Message?): CandidateBios =
        if (other is CandidateBios) other.copy(candidates = candidates + other.candidates, unknownFields = unknownFields + other.unknownFields) else this

    /**
     * The size is computed on first use and then cached, which relies on every field being a
     * read-only val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<CandidateBios> {
        public val defaultInstance: CandidateBios by lazy { CandidateBios() }

        @Suppress("UNCHECKED_CAST")
        override fun decodeWith(u: MessageDecoder): CandidateBios {
            var candidates: ListWithSize.Builder<CandidateBio>? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // repeated field 1 may arrive in several chunks, so collect them
                    1 -> candidates = (candidates ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<CandidateBio> }
                }
            }
            // If field 1 never appears, the builder stays null and is passed to fixed as null.
            return CandidateBios(ListWithSize.Builder.fixed(candidates), unknownFields)
        }

        override val descriptor: MessageDescriptor<CandidateBios> by lazy { MessageDescriptor(
            fullName = "domain.v1.CandidateBios",
            messageClass = CandidateBios::class,
            messageCompanion = this,
            fields = listOf(
                FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "candidates",
                    number = 1,
                    type = FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(CandidateBio.Companion)),
                    jsonName = "candidates",
                    value = CandidateBios::candidates
                )
            )
        ) }
    }
}
