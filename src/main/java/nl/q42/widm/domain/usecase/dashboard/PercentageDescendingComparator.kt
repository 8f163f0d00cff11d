/*
 * Defers to a previous comparator and breaks its ties by percentage, highest first, via swapped
 * compareValues arguments; for example 40 sorts before 25.
 */
package nl.q42.widm.domain.usecase.dashboard

import kotlin.comparisons.compareValues
import nl.q42.widm.domain.model.CandidateStat

internal class PercentageDescendingComparator(
    private val previous: Comparator<CandidateStat>,
) : Comparator<CandidateStat> {
    override fun compare(o1: CandidateStat, o2: CandidateStat): Int =
        previous.compare(o1, o2).let {
            when (it) {
                0 -> compareValues(o2.percentage, o1.percentage)
                else -> it
            }
        }
}
