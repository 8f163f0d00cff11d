/*
 * Wraps another winner-item comparator and falls back to comparing user ids whenever that
 * comparator reports a tie.
 */
package nl.q42.widm.presentation.pools.detail

import java.util.Comparator

import nl.q42.widm.ui.pools.detail.winner.PoolWinnerItemViewState

class PoolWinnerThenByComparator(
    val previous: Comparator<PoolWinnerItemViewState>
) : Comparator<PoolWinnerItemViewState> {
    override fun compare(p0: PoolWinnerItemViewState, p1: PoolWinnerItemViewState): Int {
        val previousCompare = previous.compare(p0, p1)
        // Ascending user id gives equal-ranked entries a fixed order, for example id "a1" before
        // "b2".
        return if (previousCompare == 0) {
            compareValues(p0.userId, p1.userId)
        } else {
            previousCompare
        }
    }
}
