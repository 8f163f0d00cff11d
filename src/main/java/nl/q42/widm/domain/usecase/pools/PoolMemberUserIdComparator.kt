/*
 * Breaks ties left by a previous comparator by comparing the members' userId, so members that
 * otherwise compare equal still get a fixed order.
 */
package nl.q42.widm.domain.usecase.pools

import java.util.Comparator

import kotlin.comparisons.compareValues

import nl.q42.widm.domain.model.PoolMember

internal class PoolMemberUserIdComparator<T>(private val previousComparator: Comparator<T>): Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val previousCompare = previousComparator.compare(first, second)
        return if (previousCompare == 0) {
            // Both elements must be PoolMember or the cast throws.
            compareValues((first as PoolMember).userId, (second as PoolMember).userId)
        } else {
            previousCompare
        }
    }
}
