/*
 * A protobuf message, built on the pbandk runtime, that pairs an int32 episode id (field 1) with a
 * string choice id (field 2). decodeWith collects both fields from the decoder and keeps any
 * others as unknown fields. The lazy descriptor drives encoding, JSON names and size. Missing
 * fields decode to the constructor defaults rather than null.
 */
@file:OptIn(pbandk.PublicForGeneratedCode::class)

package nl.q42.widm.api.user.v1

import pbandk.Export

@kotlin.Suppress("NAME_SHADOWING", "PACKAGE_NAME_MISMATCH")
@Export
public data class QuestionAnswer(
    val episodeId: Int = 0,
    val choiceId: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): QuestionAnswer {
        // A null argument or any other message type returns this instance untouched.
        val otherAnswer = other as? QuestionAnswer ?: return this
        // Scalar fields come from the other side; unknown fields are combined
        return otherAnswer.copy(
            unknownFields = unknownFields + otherAnswer.unknownFields
        )
    }
    /**
     * Cached on first use; this is valid only because every field is an immutable val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<QuestionAnswer>
        get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<QuestionAnswer> {
        public val defaultInstance: QuestionAnswer by lazy { QuestionAnswer() }
        override fun decodeWith(u: pbandk.MessageDecoder): QuestionAnswer {
            // Both fields start at the constructor defaults, so a field absent from the input
            // keeps its default.
            var episodeId = 0
            var choiceId = ""
            // If a field number appears more than once, each later value overwrites the earlier
            // one, so the last occurrence wins.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // These casts match the Int32 and String types declared for fields 1 and 2 in
                    // the descriptor below.
                    1 -> episodeId = fieldValue as Int
                    2 -> choiceId = fieldValue as String
                }
            }
            return QuestionAnswer(episodeId, choiceId, unknownFields)
        }
        override val descriptor: pbandk.MessageDescriptor<QuestionAnswer> by lazy {
            // The capacity of 2 matches the two fields added. hasPresence = false gives proto3
            // implicit presence, where default values are not written on encode.
            val fieldsList = buildList<pbandk.FieldDescriptor<QuestionAnswer, *>>(2) {
                this += pbandk.FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "episode_id",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                    jsonName = "episodeId",
                    value = QuestionAnswer::episodeId
                )
                // jsonName gives the camelCase key used in JSON, while name keeps the underscore
                // proto field name.
                this += pbandk.FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "choice_id",
                    number = 2,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "choiceId",
                    value = QuestionAnswer::choiceId
                )
            }
            // fullName is the protobuf type name in package user.v1, which differs from the Kotlin
            // package.
            pbandk.MessageDescriptor(
                fullName = "user.v1.QuestionAnswer",
                messageClass = QuestionAnswer::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
