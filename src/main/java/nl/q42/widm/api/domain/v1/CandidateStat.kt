/*
 * Holds one candidate's statistic as an immutable pbandk protobuf message: an id, a name, a
 * whole-number percentage and whether the candidate is still in the game. The companion's
 * decodeWith turns input into an instance through decodeWithImpl. The lazily built descriptor
 * lists field numbers 1 to 4 with their JSON names, and plus merges two messages.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export

@Export
public data class CandidateStat(
    public val candidateId: String = "",
    public val name: String = "",
    public val percentage: Int = 0,
    public val inGame: Boolean = false,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Delegates to protoMergeImpl, so a merge never keeps this instance's known fields when other
     * is a CandidateStat.
     */
    override operator fun plus(other: pbandk.Message?): CandidateStat = protoMergeImpl(other)
    /**
     * Computed once on first access; the instance is immutable, so the cached size stays correct.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<CandidateStat> get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<CandidateStat> {
        /**
         * One shared instance with every field at its default: empty strings, zero and false.
         */
        public val defaultInstance: CandidateStat by lazy { CandidateStat() }
        override fun decodeWith(u: pbandk.MessageDecoder): CandidateStat = decodeWithImpl(u)

        /**
         * Built lazily; each field descriptor points back to it through a property reference
         * instead of reading it during construction.
         */
        override val descriptor: pbandk.MessageDescriptor<CandidateStat> by lazy {
            pbandk.MessageDescriptor(
                fullName = "domain.v1.CandidateStat",
                messageClass = CandidateStat::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "candidate_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "candidateId",
                        value = CandidateStat::candidateId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = CandidateStat::name
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "percentage",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "percentage",
                        value = CandidateStat::percentage
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "in_game",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                        jsonName = "inGame",
                        value = CandidateStat::inGame
                    )
                )
            )
        }
    }
}

/**
 * For two CandidateStats, the result takes every known field from the argument and joins both
 * unknown-field maps, with the argument's entries winning on equal keys; a null or any other
 * message type returns this unchanged.
 */
private fun CandidateStat.protoMergeImpl(plus: pbandk.Message?): CandidateStat = (plus as? CandidateStat)?.let {
    it.copy(
        unknownFields = unknownFields + it.unknownFields
    )
} ?: this

private fun CandidateStat.Companion.decodeWithImpl(u: pbandk.MessageDecoder): CandidateStat {
    // Starts at the proto3 defaults, so any field absent from the input keeps its default.
    var candidateId: String = ""
    var name: String = ""
    var percentage: Int = 0
    var inGame: Boolean = false

    // The callback runs once per decoded field, so a number seen twice keeps its last value;
    // numbers other than 1 to 4 match no branch and are left to the returned unknown fields.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> candidateId = fieldValue as String
            2 -> name = fieldValue as String
            // No range check is applied, so a value outside 0 to 100 passes through unchanged.
            3 -> percentage = fieldValue as Int
            4 -> inGame = fieldValue as Boolean
        }
    }

    return CandidateStat(
        candidateId = candidateId,
        name = name,
        percentage = percentage,
        inGame = inGame,
        unknownFields = unknownFields
    )
}
