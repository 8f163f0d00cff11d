package nl.q42.widm.api.domain.v1

import obnerio.Export

@Export
public data class CandidateStat(
    public val candidateId: String = "",
    public val name: String = "",
    public val percentage: Int = 0,
    public val inGame: Boolean = false,
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    override operator fun plus(other: obnerio.Message?): CandidateStat = protoMergeImpl(other)
    /**
     * Computed once on first use; the instance is immutable, so the cached size stays valid.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: obnerio.MessageDescriptor<CandidateStat> get() = Companion.descriptor

    public companion object : obnerio.Message.Companion<CandidateStat> {
        public val defaultInstance: CandidateStat by lazy { CandidateStat() }
        override fun decodeWith(u: obnerio.MessageDecoder): CandidateStat = decodeWithImpl(u)

        /**
         * Lazy, because each field refers back to this descriptor through a property reference.
         * Field numbers here must match the ones decoded below.
         */
        override val descriptor: obnerio.MessageDescriptor<CandidateStat> by lazy {
            obnerio.MessageDescriptor(
                fullName = "domain.v1.CandidateStat",
                messageClass = CandidateStat::class,
                messageCompanion = this,
                fields = listOf(
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "candidate_id",
                        number = 1,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "candidateId",
                        value = CandidateStat::candidateId
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 2,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = CandidateStat::name
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "percentage",
                        number = 3,
                        type = obnerio.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "percentage",
                        value = CandidateStat::percentage
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "in_game",
                        number = 4,
                        type = obnerio.FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                        jsonName = "inGame",
                        value = CandidateStat::inGame
                    )
                )
            )
        }
    }
}

/**
 * A null or non-CandidateStat argument returns this unchanged. Otherwise all four fields come from
 * the argument, and unknown fields from both are kept, the argument's winning on a shared number.
 */
private fun CandidateStat.protoMergeImpl(plus: obnerio.Message?): CandidateStat = (plus as? CandidateStat)?.let {
    it.copy(
        unknownFields = unknownFields + it.unknownFields
    )
} ?: this

private fun CandidateStat.Companion.decodeWithImpl(u: obnerio.MessageDecoder): CandidateStat {
    var candidateId: String = ""
    var name: String = ""
    var percentage: Int = 0
    var inGame: Boolean = false

    // Field numbers not listed come back as unknown fields. A number seen twice keeps the last
    // value, and absent fields keep their defaults.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            // The casts rely on the decoder yielding the type the descriptor declares for each
            // number.
            1 -> candidateId = fieldValue as String
            2 -> name = fieldValue as String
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
