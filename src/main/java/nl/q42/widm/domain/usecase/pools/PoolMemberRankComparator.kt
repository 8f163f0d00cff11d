/*
 * Orders pool members by score, highest score first; both elements must be PoolMember.
 */
package nl.q42.widm.domain.usecase.pools

import java.util.Comparator

import kotlin.comparisons.compareValues

import nl.q42.widm.domain.model.PoolMember

internal class PoolMemberRankComparator<T>: Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The arguments are swapped to get descending order: scores 10 and 5 give compareValues(5,
        // 10) < 0, so 10 sorts first.
        return compareValues((second as PoolMember).score, (first as PoolMember).score)
    }
}
