/*
 * Models a candidate's timeline state as a sealed class of five named objects with fixed numbers,
 * plus UNRECOGNIZED, which wraps any other number so unknown values survive decoding. The
 * companion resolves numbers and names against the named objects only.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.Message

@Export
sealed class TimeLineCandidateState(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality and hash use only the number, so UNRECOGNIZED(2) equals ELIMINATED.
     */
    override fun equals(other: Any?): Boolean = other is TimeLineCandidateState && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "TimeLineCandidateState.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNSPECIFIED : TimeLineCandidateState(0, "TIME_LINE_CANDIDATE_STATE_UNSPECIFIED")
    object REMAINED : TimeLineCandidateState(1, "TIME_LINE_CANDIDATE_STATE_REMAINED")
    object ELIMINATED : TimeLineCandidateState(2, "TIME_LINE_CANDIDATE_STATE_ELIMINATED")
    object DROPOUT : TimeLineCandidateState(3, "TIME_LINE_CANDIDATE_STATE_DROPOUT")
    object MOL : TimeLineCandidateState(4, "TIME_LINE_CANDIDATE_STATE_MOL")
    class UNRECOGNIZED(value: Int) : TimeLineCandidateState(value)

    companion object : Message.Enum.Companion<TimeLineCandidateState> {
        val values: List<TimeLineCandidateState> by lazy { listOf(UNSPECIFIED, REMAINED, ELIMINATED, DROPOUT, MOL) }
        /**
         * An unlisted number such as 7 becomes a new UNRECOGNIZED(7), whose toString shows
         * UNRECOGNIZED as the name; fromName has no such fallback and throws.
         */
        override fun fromValue(value: Int): TimeLineCandidateState = values.find { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): TimeLineCandidateState = values.find { it.name == name }
            ?: throw IllegalArgumentException("No TimeLineCandidateState with name: $name")
    }
}
