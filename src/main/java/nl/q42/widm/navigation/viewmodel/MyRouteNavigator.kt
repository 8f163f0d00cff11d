/*
 * Holds navigation requests in one MutableStateFlow that the UI collects. Each request method
 * wraps its arguments in a NavigationState and passes it to navigate, which logs and publishes it;
 * the UI then calls onNavigated to reset the flow to Idle.
 */
package nl.q42.widm.navigation.viewmodel

import com.ramcosta.composedestinations.spec.Direction

import io.github.aakira.napier.Napier

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyRouteNavigator : RouteNavigator {
    private val stateFlow = MutableStateFlow<NavigationState>(NavigationState.Idle)

    fun navigate(navigationState: NavigationState) {
        val message = navigationState.toString()
        Napier.i(message)
        // Overwrites any request not yet handled; StateFlow skips equal values, but each state's
        // random id keeps a repeated request from being dropped.
        stateFlow.value = navigationState
    }

    override fun getStateFlow(): StateFlow<NavigationState> = stateFlow

    override fun navigateToRoute(
        route: String,
        clearBackStack: Boolean
    ) {
        navigate(
            NavigationState.NavigateToRoute(
                route = route,
                clearBackStack = clearBackStack
            )
        )
    }

    override fun navigateToDirection(
        routeDestination: Direction,
        clearBackStack: Boolean,
        popToRoute: String?,
        removeCurrentFromBackstack: Boolean
    ) {
        navigate(
            NavigationState.NavigateToRoute(
                route = routeDestination.route,
                popToRoute = popToRoute,
                clearBackStack = clearBackStack,
                removeCurrentFromBackstack = removeCurrentFromBackstack
            )
        )
    }

    override fun navigateUp() {
        navigate(NavigationState.NavigateUp())
    }

    override fun popToRoute(staticRoute: String) {
        navigate(NavigationState.PopToRoute(staticRoute = staticRoute))
    }

    override fun navigateBackWithResult(result: Serializable) {
        navigate(NavigationState.ResultBack(result = result))
    }

    override fun onNavigated(state: NavigationState) {
        // Resets to Idle only if the flow still holds this exact state, so a request published
        // while the UI handled the previous one is kept.
        stateFlow.compareAndSet(expect = state, update = NavigationState.Idle)
    }
}
