/*
 * Navigates to the route for an app state, falling back to the dashboard when none maps.
 */
package nl.q42.widm.presentation.authentication

import nl.q42.widm.core.presentation.stateToRoute
import nl.q42.widm.domain.usecase.auth.AppState
import nl.q42.widm.navigation.viewmodel.RouteNavigator

fun RouteNavigator.navigateToAppState(appState: AppState) {
    val route = appState.stateToRoute() ?: "dashboard"
    navigateToRoute(route, true)
}
