/*
 * Closed set of drawer entries, each a singleton object with a string key. Being sealed, a when
 * over items can be exhaustive without else.
 */
package nl.q42.widm.core.presentation.navigation

sealed class NavigationDrawerItem(
    val key: kotlin.String,
) {
    data object Dashboard : NavigationDrawerItem("dashboard")

    data object Game : NavigationDrawerItem("game")

    data object Quiz : NavigationDrawerItem("quiz")

    data object Pools : NavigationDrawerItem("pools")

    data object Timeline : NavigationDrawerItem("timeline")

    data object MolTalk : NavigationDrawerItem("molTalk")

    data object Profile : NavigationDrawerItem("profile")

    data object Help : NavigationDrawerItem("help")
}
