/*
 * A read-only snapshot of the pool info screen. It holds the avatar, name, summary row and current
 * dialog, plus flags for loading, the avatar viewer, the bottom sheet and admin actions.
 */
package nl.q42.widm.presentation.pools.info

import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState

data class PoolsInfoViewState(
    val avatarUrl: String? = null,
    val displayName: String = "",
    val poolSummaryRow: PoolSummaryRowViewState = PoolSummaryRowViewState.DEFAULT,
    val dialog: DialogData? = null,
    val isLoading: Boolean = false,
    val isAvatarViewerVisible: Boolean = false,
    val isBottomSheetShowing: Boolean = false,
    val showAdminActions: Boolean = false
) {
    companion object
}
