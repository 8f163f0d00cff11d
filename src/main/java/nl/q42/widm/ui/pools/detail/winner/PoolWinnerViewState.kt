/*
 * Ordered list of winner cards that the carousel renders by index.
 */
package nl.q42.widm.ui.pools.detail.winner

data class PoolWinnerViewState(
    val items: List<PoolWinnerItemViewState>,
)
