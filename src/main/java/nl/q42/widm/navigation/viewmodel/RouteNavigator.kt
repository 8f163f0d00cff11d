package nl.q42.widm.navigation.viewmodel

import com.ramcosta.composedestinations.spec.Direction

import java.io.Serializable

import kotlinx.coroutines.flow.StateFlow

/**
 * Callers post requests through this interface. InitNavigator collects the flow, performs each
 * request and reports back through onNavigated. A StateFlow keeps only its latest value, so
 * requests are not queued. navigateToRoute offers no popToRoute or removeCurrentFromBackstack; use
 * navigateToDirection for those.
 */
interface RouteNavigator {
    /**
     * Gets the [StateFlow] that emits navigation states to be handled by the UI.
     *
     * @return A [StateFlow] of [NavigationState]s.
     */
    fun getStateFlow(): StateFlow<NavigationState>

    /**
     * Navigates to a route using a string.
     *
     * @param route The string route to navigate to.
     * @param clearBackStack Whether to clear the back stack.
     */
    fun navigateToRoute(route: String, clearBackStack: Boolean)

    /**
     * Navigates to a destination defined by a [Direction].
     *
     * @param routeDestination The destination to navigate to.
     * @param clearBackStack Whether to clear the back stack.
     * @param popToRoute Optional route to pop to before navigating.
     * @param removeCurrentFromBackstack Whether to remove the current screen from the back stack.
     */
    fun navigateToDirection(
        routeDestination: Direction,
        clearBackStack: Boolean = false,
        popToRoute: String? = null,
        removeCurrentFromBackstack: Boolean = false
    )

    /**
     * Navigates up.
     */
    fun navigateUp()

    /**
     * Pops back to a specific route in the back stack.
     *
     * @param staticRoute The route to pop to.
     */
    fun popToRoute(staticRoute: String)

    /**
     * Called when a navigation action has been successfully handled by the UI.
     *
     * @param state The state that was handled.
     */
    fun onNavigated(state: NavigationState)

    /**
     * Navigates back with a result.
     *
     * @param result The result to send back.
     */
    fun navigateBackWithResult(result: Serializable)
}
