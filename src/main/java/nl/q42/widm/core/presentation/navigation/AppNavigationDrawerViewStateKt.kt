/*
 * Builds the default navigation drawer view state, with a fixed, ordered list of drawer items, no
 * pending drawer request and no quiz countdown. Logo clicks are disabled unless the caller enables
 * them, and createViewState always includes Game and Quiz.
 */
package nl.q42.widm.core.presentation.navigation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun createViewState(
    logosClickEnabled: Boolean = false
): AppNavigationDrawerViewState {
    return AppNavigationDrawerViewState(
        items = buildDrawerItems(hideGameAndQuiz = false),
        logosClickEnabled = logosClickEnabled,
        drawerStateRequest = null,
        quizCountDownToSecondsFromEpoch = null,
    )
}

/**
 * Hidden entries become null and filterNotNull drops them, so the rest keep their order; hidden
 * gives six items, otherwise eight.
 */
fun buildDrawerItems(hideGameAndQuiz: Boolean): ImmutableList<NavigationDrawerItem> {
    return listOf(
        NavigationDrawerItem.Dashboard,
        if (!hideGameAndQuiz) NavigationDrawerItem.Game else null,
        if (!hideGameAndQuiz) NavigationDrawerItem.Quiz else null,
        NavigationDrawerItem.Pools,
        NavigationDrawerItem.Timeline,
        NavigationDrawerItem.MolTalk,
        NavigationDrawerItem.Profile,
        NavigationDrawerItem.Help,
    )
        .filterNotNull()
        .toImmutableList()
}
