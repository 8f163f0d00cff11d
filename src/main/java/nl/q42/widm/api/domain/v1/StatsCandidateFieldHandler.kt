package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

/**
 * Stores each decoded field of a candidate's stats in its ref, by field number.
 */
internal class StatsCandidateFieldHandler(private val candidateId: Ref.ObjectRef<String>, private val name: Ref.ObjectRef<String>, private val percentage: Ref.IntRef, private val inGame: Ref.BooleanRef) :
        Function2<Int, Any, Unit> {
    override fun invoke(p1: Int, _fieldValue: Any): Unit {
        // Unlisted field numbers are ignored. A repeated number overwrites, so the last value
        // wins.
        when (p1) {
            1 -> candidateId.element = _fieldValue as String
            2 -> name.element = _fieldValue as String
            3 -> percentage.element = _fieldValue as Int
            4 -> inGame.element = _fieldValue as Boolean
        }
    }
}
