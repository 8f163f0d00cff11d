/*
 * Orders pool members by score, highest first; both elements must be PoolMember.
 */
package nl.q42.widm.domain.usecase.pools

import java.util.Comparator

import kotlin.comparisons.compareValues

import nl.q42.widm.domain.model.PoolMember

internal class ScoreDescendingComparator<T>: Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The swapped arguments reverse the natural order: scores 3 and 7 give compareValues(7, 3)
        // > 0, so 7 sorts before 3.
        return compareValues((second as PoolMember).score, (first as PoolMember).score)
    }
}
