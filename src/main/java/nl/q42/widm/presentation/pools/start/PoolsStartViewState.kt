/*
 * Holds the start screen state; with its defaults, the screen starts in Loading with no dialog and
 * no spinner.
 */
package nl.q42.widm.presentation.pools.start

import nl.q42.widm.core.presentation.DialogData

data class PoolsStartViewState(
    val poolsViewState: PoolsViewState = PoolsViewState.Loading,
    val isFinalState: Boolean = false,
    val dialog: DialogData? = null,
    val isPullToRefreshLoading: Boolean = false,
) {
    val isNotFinalState = !isFinalState
}
