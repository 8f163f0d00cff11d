/*
 * Holds a user's five 32-bit integer scores and counts for the final result as an immutable
 * protobuf message built on pbandk. The companion builds its descriptor lazily; it lists each
 * field's proto name, number, JSON name and getter for generic handling. decodeWith reads fields
 * by number into local variables and builds one instance at the end. Fields the code does not
 * model are kept in unknownFields, so they travel with decoded instances, merges through plus and
 * copies.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class FinalUserResult(
    public val baseScore: Int = 0,
    public val molBonusVoteCount: Int = 0,
    public val molBonusVoteScore: Int = 0,
    public val molBonusCorrectAnswerCount: Int = 0,
    public val molBonusCorrectAnswerScore: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's fields and joins both unknown-field maps
    override operator fun plus(other: Message?): FinalUserResult =
        (other as? FinalUserResult)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this

    override val descriptor: MessageDescriptor<FinalUserResult>
        get() = Companion.descriptor

    /**
     * Computed on first access and then cached per instance, which holds because every property is
     * a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<FinalUserResult> {
        /**
         * Equal to FinalUserResult() with all five values 0 and no unknown fields, and created
         * only once.
         */
        public val defaultInstance: FinalUserResult by lazy { FinalUserResult() }

        /**
         * Built once on first use; the field numbers 1 to 5 here must stay in step with the ones
         * decodeWith switches on.
         */
        override val descriptor: MessageDescriptor<FinalUserResult> by lazy {
            MessageDescriptor(
                fullName = "user.v1.FinalUserResult",
                messageClass = FinalUserResult::class,
                messageCompanion = this@Companion,
                fields = ArrayList<FieldDescriptor<FinalUserResult, *>>(5).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "base_score",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "baseScore",
                            value = FinalUserResult::baseScore
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "mol_bonus_vote_count",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "molBonusVoteCount",
                            value = FinalUserResult::molBonusVoteCount
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "mol_bonus_vote_score",
                            number = 3,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "molBonusVoteScore",
                            value = FinalUserResult::molBonusVoteScore
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "mol_bonus_correct_answer_count",
                            number = 4,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "molBonusCorrectAnswerCount",
                            value = FinalUserResult::molBonusCorrectAnswerCount
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "mol_bonus_correct_answer_score",
                            number = 5,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "molBonusCorrectAnswerScore",
                            value = FinalUserResult::molBonusCorrectAnswerScore
                        )
                    )
                }
            )
        }

        override fun decodeWith(u: MessageDecoder): FinalUserResult {
            // Each local starts at its field's default, so a field missing from the input decodes
            // as 0.
            var baseScore = 0
            var molBonusVoteCount = 0
            var molBonusVoteScore = 0
            var molBonusCorrectAnswerCount = 0
            var molBonusCorrectAnswerScore = 0

            // The lambda runs for each field read; a number seen twice keeps its last value
            // because each arm overwrites. The map that readMessage returns is stored as
            // unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> baseScore = fieldValue as Int
                    2 -> molBonusVoteCount = fieldValue as Int
                    3 -> molBonusVoteScore = fieldValue as Int
                    4 -> molBonusCorrectAnswerCount = fieldValue as Int
                    5 -> molBonusCorrectAnswerScore = fieldValue as Int
                }
            }

            // The instance is built only after the whole message is read, so it is never partly
            // filled.
            return FinalUserResult(
                baseScore = baseScore,
                molBonusVoteCount = molBonusVoteCount,
                molBonusVoteScore = molBonusVoteScore,
                molBonusCorrectAnswerCount = molBonusCorrectAnswerCount,
                molBonusCorrectAnswerScore = molBonusCorrectAnswerScore,
                unknownFields = unknownFields
            )
        }
    }
}
