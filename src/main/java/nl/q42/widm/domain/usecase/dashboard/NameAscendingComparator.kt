/*
 * Defers to a previous comparator and breaks only its ties by name ascending, making it the last
 * stage of a comparator chain.
 */
package nl.q42.widm.domain.usecase.dashboard

import kotlin.comparisons.compareValues
import nl.q42.widm.domain.model.CandidateStat

internal class NameAscendingComparator(
    private val previous: Comparator<CandidateStat>,
) : Comparator<CandidateStat> {
    override fun compare(o1: CandidateStat, o2: CandidateStat): Int =
        previous.compare(o1, o2).let {
            when (it) {
                0 -> compareValues(o1.name, o2.name)
                else -> it
            }
        }
}
