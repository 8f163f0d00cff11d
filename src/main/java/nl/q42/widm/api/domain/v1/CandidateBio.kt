/*
 * Holds a candidate's id, full name, bio paragraphs and bio image string as a pbandk protobuf
 * message. The companion's decodeWith reads wire fields 1 to 4 into locals and builds the instance
 * from them. Its descriptor lists the same numbers with their getters and JSON names, so decoding
 * and the field list must keep matching numbers. Each instance reads its descriptor and cached
 * size from there.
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
data class CandidateBio(
    val candidateId: String = "",
    val fullName: String = "",
    val bio: List<String> = emptyList(),
    val bioImage: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merges another CandidateBio into a copy of it, concatenating the repeated bio entries
    override operator fun plus(other: Message?): CandidateBio = (other as? CandidateBio)?.let {
        // The result keeps other's scalar fields, lists this one's bio entries before other's, and
        // lets other's unknown fields win on a shared number. A null or non-CandidateBio argument
        // returns this unchanged.
        it.copy(bio = bio + it.bio, unknownFields = unknownFields + it.unknownFields)
    } ?: this

    /**
     * Computed on first access and reused afterward for this instance.
     */
    override val protoSize by lazy { super.protoSize }
    override val descriptor get() = CandidateBio.descriptor

    companion object : Message.Companion<CandidateBio> {
        /**
         * An all-defaults instance, created only when first requested.
         */
        val defaultInstance by lazy { CandidateBio() }

        override fun decodeWith(u: MessageDecoder): CandidateBio {
            var candidateId = ""
            var fullName = ""
            // Stays null until a field 3 arrives, so no builder is made for a message without bio
            // entries.
            var bio: ListWithSize.Builder<String>? = null
            var bioImage = ""

            // Field numbers other than 1 to 4 match no branch, and the map that readMessage
            // returns is kept as unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated scalar field overwrites the earlier value, so the last occurrence
                    // wins.
                    1 -> candidateId = fieldValue as String
                    2 -> fullName = fieldValue as String
                    // Every field 3 record appends its strings to the same builder, so a record
                    // holding ["a"] followed by one holding ["b","c"] yields ["a","b","c"] in wire
                    // order.
                    3 -> bio = (bio ?: ListWithSize.Builder()).apply {
                        @Suppress("UNCHECKED_CAST")
                        this += fieldValue as Sequence<String>
                    }
                    4 -> bioImage = fieldValue as String
                }
            }

            // The accumulated builder, possibly still null, is turned into the final bio list
            // here.
            return CandidateBio(candidateId, fullName, ListWithSize.Builder.fixed(bio), bioImage, unknownFields)
        }

        /**
         * Each field refers to this descriptor through a property reference, which lets the fields
         * be built while the lazy value is still being initialized.
         */
        override val descriptor: MessageDescriptor<CandidateBio> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.CandidateBio",
                messageClass = CandidateBio::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "candidate_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "candidateId",
                        value = CandidateBio::candidateId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "full_name",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "fullName",
                        value = CandidateBio::fullName
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "bio",
                        number = 3,
                        type = FieldDescriptor.Type.Repeated(valueType = FieldDescriptor.Type.Primitive.String(hasPresence = false)),
                        jsonName = "bio",
                        value = CandidateBio::bio
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "bio_image",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "bioImage",
                        value = CandidateBio::bioImage
                    )
                )
            )
        }
    }
}
