/*
 * Models one episode's vote as a protobuf message: an episode number plus a map from candidate
 * name strings to point totals, with any unrecognised wire fields kept in unknownFields. Decoding
 * runs through the companion's decodeWith, which reads field 1 directly and gathers field 2
 * entries into a map builder. Field 2 arrives as CandidatePointsEntry messages, each carrying one
 * key and one value. Each companion's lazy descriptor lists the field names, numbers, types and
 * JSON names that pbandk needs to encode, size and print these messages.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.UnknownField

/**
 * Message `user.v1.EpisodeVote`: the points given per candidate for one episode.
 */
@Export
public data class EpisodeVote(
    public val episodeId: Int = 0,
    public val candidatePoints: Map<String, Int> = emptyMap(),
    public override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Merging keeps other's episodeId, because copy is called on other. The maps are joined with
     * other's values winning on duplicate keys, so {"a"=1} plus {"a"=5,"b"=2} gives {"a"=5,"b"=2}.
     * A null or non-EpisodeVote argument returns this unchanged.
     */
    override operator fun plus(other: Message?): EpisodeVote = (other as? EpisodeVote)?.let {
        it.copy(
            candidatePoints = candidatePoints + other.candidatePoints,
            unknownFields = unknownFields + other.unknownFields
        )
    } ?: this
    override val descriptor: MessageDescriptor<EpisodeVote> get() = Companion.descriptor
    /**
     * The encoded size is computed once on first access; that stays correct only because every
     * field is a read-only val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Compares the same three fields that hashCode mixes, so equal votes always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeVote) return false
        if (episodeId != other.episodeId) return false
        if (candidatePoints != other.candidatePoints) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + candidatePoints.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = "EpisodeVote(episodeId=$episodeId, candidatePoints=$candidatePoints, unknownFields=$unknownFields)"

    @Suppress("RedundantVisibilityModifier")
    public companion object : Message.Companion<EpisodeVote> {
        /**
         * A shared instance holding episodeId 0, an empty map and no unknown fields, built only on
         * first use.
         */
        public val defaultInstance: EpisodeVote by lazy { EpisodeVote() }

        @Suppress("UNCHECKED_CAST")
        public override fun decodeWith(u: MessageDecoder): EpisodeVote {
            var episodeId: Int = 0
            // Starts as null and gets a builder only when field 2 appears, so the builder is
            // created only for votes that carry entries.
            var candidatePoints: MessageMap.Builder<String, Int>? = null

            // The lambda runs once per known field read; readMessage returns the fields it could
            // not match to a descriptor.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // If field 1 appears more than once, the last value read is kept.
                    1 -> episodeId = fieldValue as Int
                    // Each occurrence of field 2 appends its entries to the same builder, so
                    // entries spread across the input are all collected.
                    2 -> candidatePoints = (candidatePoints ?: MessageMap.Builder()).apply {
                        this.entries += fieldValue as Sequence<CandidatePointsEntry>
                    }
                }
            }
            // Returns the decoded message.
            return EpisodeVote(episodeId, MessageMap.Builder.fixed(candidatePoints), unknownFields)
        }

        /**
         * Built lazily; each field refers back through the property reference
         * this@Companion::descriptor, so creating the list does not re-enter this lazy block.
         */
        public override val descriptor: MessageDescriptor<EpisodeVote> by lazy {
            MessageDescriptor(
                fullName = "user.v1.EpisodeVote",
                messageClass = EpisodeVote::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<EpisodeVote, *>>(2).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "episode_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int32(false),
                            value = EpisodeVote::episodeId,
                            jsonName = "episodeId"
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "candidate_points",
                            number = 2,
                            type = FieldDescriptor.Type.Map<String, Int>(
                                FieldDescriptor.Type.Primitive.String(false),
                                FieldDescriptor.Type.Primitive.Int32(false)
                            ),
                            value = EpisodeVote::candidatePoints,
                            jsonName = "candidatePoints"
                        )
                    )
                }
            )
        }
    }

    /**
     * One map entry as sent on the wire, with field 1 as the key and field 2 as the value; as a
     * Map.Entry it can be added directly to the builder in EpisodeVote.decodeWith.
     */
    public data class CandidatePointsEntry(
        override val key: String = "",
        override val value: Int = 0,
        public override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message, Map.Entry<String, Int> {
        /**
         * Keeps other's key and value through copy and merges unknownFields, with other's entry
         * winning on a duplicate field number.
         */
        override operator fun plus(other: Message?): CandidatePointsEntry = (other as? CandidatePointsEntry)?.let {
            it.copy(
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this
        override val descriptor: MessageDescriptor<CandidatePointsEntry> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CandidatePointsEntry) return false
            if (key != other.key) return false
            if (value != other.value) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + unknownFields.hashCode()
            return result
        }

        override fun toString(): String = "CandidatePointsEntry(key=$key, value=$value, unknownFields=$unknownFields)"

        @Suppress("RedundantVisibilityModifier")
        public companion object : Message.Companion<CandidatePointsEntry> {
            public val defaultInstance: CandidatePointsEntry by lazy { CandidatePointsEntry() }
            /**
             * Missing fields keep the defaults "" and 0; for a repeated field the last value read
             * wins.
             */
            public override fun decodeWith(u: MessageDecoder): CandidatePointsEntry {
                var key: String = ""
                var value: Int = 0

                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> key = fieldValue as String
                        2 -> value = fieldValue as Int
                    }
                }
                return CandidatePointsEntry(key, value, unknownFields)
            }

            /**
             * Lists exactly the two fields, key as number 1 and value as number 2, matching the
             * numbers that decodeWith switches on.
             */
            public override val descriptor: MessageDescriptor<CandidatePointsEntry> by lazy {
                MessageDescriptor(
                    fullName = "user.v1.EpisodeVote.CandidatePointsEntry",
                    messageClass = CandidatePointsEntry::class,
                    messageCompanion = this,
                    fields = ArrayList<FieldDescriptor<CandidatePointsEntry, *>>(2).apply {
                        add(
                            FieldDescriptor(
                                messageDescriptor = this@Companion::descriptor,
                                name = "key",
                                number = 1,
                                type = FieldDescriptor.Type.Primitive.String(false),
                                value = CandidatePointsEntry::key,
                                jsonName = "key"
                            )
                        )
                        add(
                            FieldDescriptor(
                                messageDescriptor = this@Companion::descriptor,
                                name = "value",
                                number = 2,
                                type = FieldDescriptor.Type.Primitive.Int32(false),
                                value = CandidatePointsEntry::value,
                                jsonName = "value"
                            )
                        )
                    }
                )
            }
        }
    }
}
