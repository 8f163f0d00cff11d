/*
 * Holds two fixed composable lambdas that call bottomSheetContent with every callback a no-op, one
 * for each isAdmin value.
 */
package nl.q42.widm.ui.pools.info

import androidx.compose.runtime.Composable

internal object PoolManageBottomSheetSingletons {
    val lambdaWhenTrue: @Composable () -> Unit = {
        bottomSheetContent(
            isAdmin = true,
            onDeletePool = {},
            onManageInvitations = {},
            onCurrentMembers = {}
        )
    }

    /**
     * Same as lambdaWhenTrue except isAdmin is false.
     */
    val lambdaWhenFalse: @Composable () -> Unit = {
        bottomSheetContent(
            isAdmin = false,
            onDeletePool = {},
            onManageInvitations = {},
            onCurrentMembers = {}
        )
    }
}
