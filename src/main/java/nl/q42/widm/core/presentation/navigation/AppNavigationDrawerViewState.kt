package nl.q42.widm.core.presentation.navigation

import kotlinx.collections.immutable.ImmutableList

/**
 * Snapshot of the navigation drawer; items is an immutable list, so no holder of this state can
 * change it.
 */
data class AppNavigationDrawerViewState(
    val items: ImmutableList<NavigationDrawerItem>,
    val logosClickEnabled: Boolean,
    /**
     * The requested drawer state, or null if there is no pending request.
     */
    val drawerStateRequest: NavigationDrawerState?,
    /**
     * The quiz countdown target in epoch seconds, or null if there is none.
     */
    val quizCountDownToSecondsFromEpoch: Long?,
)
