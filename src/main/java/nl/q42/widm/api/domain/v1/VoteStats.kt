/*
 * VoteStats is a pbandk protobuf message that holds an episode's vote totals, an optional update
 * time and repeated CandidateStat entries. decodeWith reads wire fields into local variables and
 * builds an instance from them. The lazily built descriptor ties field numbers 1 to 4 to
 * properties and wire types, and decoding relies on it through readMessage. The plus operator
 * merges two messages by combining the timestamps and appending the lists and unknown fields.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.FieldDescriptor
import pbandk.wkt.Timestamp

@Export
data class VoteStats(
    val episodeId: Int = 0,
    val totalVotes: Int = 0,
    val updatedAt: Timestamp? = null,
    val candidateStats: List<CandidateStat> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<VoteStats>
        get() = Companion.descriptor

    // Merges only when the other message is a VoteStats; scalar fields are taken from the other message
    override operator fun plus(other: Message?): VoteStats = (other as? VoteStats)?.let {
        // Copying from the other message takes episodeId and totalVotes from it. updatedAt goes
        // through Timestamp's plus only when this side has one, and otherwise falls back to the
        // other's value, which may be null. Lists are appended with this message's entries first.
        // On a duplicate unknown-field key, the other message's entry wins.
        it.copy(
            updatedAt = updatedAt?.plus(it.updatedAt) ?: it.updatedAt,
            candidateStats = candidateStats + it.candidateStats,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    /**
     * The size is computed on first access and then reused for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object Companion : Message.Companion<VoteStats> {
        /**
         * This instance has every field at its default, and it is created only once.
         */
        val defaultInstance: VoteStats by lazy { VoteStats() }

        @Suppress("UNCHECKED_CAST")
        override fun decodeWith(u: MessageDecoder): VoteStats {
            var episodeId = 0
            var totalVotes = 0
            var updatedAt: Timestamp? = null
            // This stays null until field 4 appears, so a message without candidates never
            // allocates a builder.
            var candidateStats: ListWithSize.Builder<CandidateStat>? = null

            // Each decoded field is routed to its local by field number; the rest ends up as unknown fields
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // When fields 1 and 2 are absent they keep 0, which matches the constructor
                    // defaults.
                    1 -> episodeId = fieldValue as Int
                    2 -> totalVotes = fieldValue as Int
                    // Each assignment overwrites the last, so a later occurrence of field 3
                    // replaces an earlier one.
                    3 -> updatedAt = fieldValue as Timestamp
                    // Each chunk of field 4 is appended, so two occurrences with 2 entries each
                    // give a list of 4.
                    4 -> candidateStats = (candidateStats ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<CandidateStat>
                    }
                }
            }

            // ListWithSize.Builder.fixed turns the accumulated builder, or its absence, into the
            // list passed to the constructor.
            return VoteStats(episodeId, totalVotes, updatedAt, ListWithSize.Builder.fixed(candidateStats), unknownFields)
        }

        /**
         * Each field refers back through a property reference rather than the value itself,
         * because the descriptor is still being built. The name field holds the proto name and
         * jsonName holds the camelCase JSON key.
         */
        override val descriptor: MessageDescriptor<VoteStats> by lazy {
            MessageDescriptor(
                "domain.v1.VoteStats",
                VoteStats::class,
                Companion,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "episode_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(false),
                        value = VoteStats::episodeId,
                        jsonName = "episodeId"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "total_votes",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(false),
                        value = VoteStats::totalVotes,
                        jsonName = "totalVotes"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "updated_at",
                        number = 3,
                        type = FieldDescriptor.Type.Message(Timestamp.Companion),
                        value = VoteStats::updatedAt,
                        jsonName = "updatedAt"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "candidate_stats",
                        number = 4,
                        type = FieldDescriptor.Type.Repeated(
                            FieldDescriptor.Type.Message(CandidateStat.Companion),
                            false
                        ),
                        value = VoteStats::candidateStats,
                        jsonName = "candidateStats"
                    )
                )
            )
        }
    }
}
