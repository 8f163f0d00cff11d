/*
 * Protobuf enum for a question's stage, with five named values numbered 0 to 4. Any other number
 * decodes to UNRECOGNIZED, which keeps the raw value. Equality and hashing use only that number.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.Message

@Export
public sealed class QuestionStage(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Because only the number is compared, UNRECOGNIZED(2) equals AVAILABLE, and two separate
     * UNRECOGNIZED(7) instances are equal.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is QuestionStage && other.value == value
    override fun hashCode(): Int = value.hashCode()
    /**
     * For example, UNRECOGNIZED(7) prints as "QuestionStage.UNRECOGNIZED(value=7)".
     */
    override fun toString(): String = "QuestionStage.${name ?: "UNRECOGNIZED"}(value=$value)"

    public object UNSPECIFIED : QuestionStage(0, "QUESTION_STAGE_UNSPECIFIED")
    public object WAITING : QuestionStage(1, "QUESTION_STAGE_WAITING")
    public object AVAILABLE : QuestionStage(2, "QUESTION_STAGE_AVAILABLE")
    public object CLOSED : QuestionStage(3, "QUESTION_STAGE_CLOSED")
    public object NO_QUESTION : QuestionStage(4, "QUESTION_STAGE_NO_QUESTION")
    public class UNRECOGNIZED(value: Int) : QuestionStage(value)

    public companion object : Message.Enum.Companion<QuestionStage> {
        public val values: List<QuestionStage> by lazy { listOf(UNSPECIFIED, WAITING, AVAILABLE, CLOSED, NO_QUESTION) }
        /**
         * fromValue(9) returns UNRECOGNIZED(9), while fromName throws for any unknown name.
         */
        override fun fromValue(value: Int): QuestionStage = values.find { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): QuestionStage = values.find { it.name == name } ?: throw IllegalArgumentException("No QuestionStage with name: $name")
    }
}
