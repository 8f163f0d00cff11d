/*
 * Compares pool winner items by display name, lowercased in the device's default locale so that
 * case is ignored.
 */
package nl.q42.widm.presentation.pools.detail

import java.util.Locale

import nl.q42.widm.ui.pools.detail.winner.PoolWinnerItemViewState

class PoolWinnerNameComparator: java.util.Comparator<PoolWinnerItemViewState> {
    override fun compare(p0: PoolWinnerItemViewState, p1: PoolWinnerItemViewState): Int {
        val nameP0 = p0.displayName.lowercase(Locale.getDefault())
        val nameP1 = p1.displayName.lowercase(Locale.getDefault())
        // The arguments are swapped, so names sort in reverse order: "bob" comes before "anna".
        return compareValues(nameP1, nameP0)
    }
}
