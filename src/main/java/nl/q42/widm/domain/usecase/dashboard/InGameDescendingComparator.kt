/*
 * Orders in-game candidate stats before out-of-game ones by comparing the Booleans with arguments
 * swapped.
 */
package nl.q42.widm.domain.usecase.dashboard

import kotlin.comparisons.compareValues
import nl.q42.widm.domain.model.CandidateStat

internal class InGameDescendingComparator : Comparator<CandidateStat> {
    override fun compare(o1: CandidateStat, o2: CandidateStat): Int =
        compareValues(o2.inGame, o1.inGame)
}
