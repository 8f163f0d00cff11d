/*
 * Collects five Int score fields into IntRef holders supplied by the caller, mapping field numbers
 * 1 to 5 in the same order as the constructor parameters. Each call writes one holder; unmatched
 * numbers are ignored, and a repeated number replaces the earlier value.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserVoteUnknownFields3 : Function2<Int, Any, Unit> {
    private val baseScore : Ref.IntRef
    private val molBonusVoteCount : Ref.IntRef
    private val molBonusVoteScore : Ref.IntRef
    private val molBonusCorrectAnswerCount : Ref.IntRef
    private val molBonusCorrectAnswerScore : Ref.IntRef
    /**
     * Each branch unboxes with as Int, so any value that is not an Int, even a Long, throws
     * ClassCastException.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> baseScore.element = fieldValue as Int
        2 -> molBonusVoteCount.element = fieldValue as Int
        3 -> molBonusVoteScore.element = fieldValue as Int
        4 -> molBonusCorrectAnswerCount.element = fieldValue as Int
        5 -> molBonusCorrectAnswerScore.element = fieldValue as Int
      }
    }
    constructor(
      baseScore: Ref.IntRef,
      molBonusVoteCount: Ref.IntRef,
      molBonusVoteScore: Ref.IntRef,
      molBonusCorrectAnswerCount: Ref.IntRef,
      molBonusCorrectAnswerScore: Ref.IntRef
    ) {
      this.baseScore = baseScore
      this.molBonusVoteCount = molBonusVoteCount
      this.molBonusVoteScore = molBonusVoteScore
      this.molBonusCorrectAnswerCount = molBonusCorrectAnswerCount
      this.molBonusCorrectAnswerScore = molBonusCorrectAnswerScore
    }
}
