/*
 * Orders pool members by a previous comparator first and, only when that comparison ties, by name
 * ignoring case under the default locale.
 */
package nl.q42.widm.domain.usecase.pools

import java.util.Comparator
import java.util.Locale

import kotlin.comparisons.compareValues

import nl.q42.widm.domain.model.PoolMember

internal class PoolMemberNameComparator<T>(private val previousComparator: Comparator<T>): Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val previousCompare = previousComparator.compare(first, second)
        return if (previousCompare == 0) {
            // Both elements must be PoolMember or the cast throws; e.g. names "anna" and "Bob"
            // compare as "anna" and "bob", so anna sorts first.
            compareValues((first as PoolMember).name.lowercase(Locale.getDefault()), (second as PoolMember).name.lowercase(Locale.getDefault()))
        } else {
            previousCompare
        }
    }
}
