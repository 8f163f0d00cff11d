/*
 * Screen state: loading flag, sorted member rows and the dialog currently shown.
 */
package nl.q42.widm.presentation.pools.transfer

import nl.q42.widm.core.presentation.DialogData

data class PoolsTransferViewState(
    val isLoading: Boolean = false,
    val members: List<PoolTransferCandidateViewState> = emptyList(),
    val dialog: DialogData? = null,
)
