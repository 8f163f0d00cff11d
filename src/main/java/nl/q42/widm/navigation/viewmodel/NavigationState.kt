package nl.q42.widm.navigation.viewmodel

import java.io.Serializable
import java.util.UUID

/**
 * Represents the desired navigation action for the UI.
 */
sealed class NavigationState {
    /**
     * Navigate to a specific route with optional back stack manipulation.
     *
     * @param route The route to navigate to.
     * @param clearBackStack If true, clears the back stack before navigating.
     * @param popToRoute Optional route to pop to before navigating.
     * @param removeCurrentFromBackstack If true, removes the current screen from back stack.
     * @param id A unique ID that makes each state instance distinct.
     */
    data class NavigateToRoute(
        val route: String,
        val clearBackStack: Boolean,
        val popToRoute: String? = null,
        val removeCurrentFromBackstack: Boolean = false,
        val id: String = UUID.randomUUID().toString()
    ) : NavigationState()

    /**
     * Pop back to a specific route in the back stack.
     *
     * @param staticRoute The route to pop to.
     * @param id A unique ID that makes each state instance distinct.
     */
    data class PopToRoute(
        val staticRoute: String,
        val id: String = UUID.randomUUID().toString()
    ) : NavigationState()

    /**
     * Navigate up. This will not navigate to a specific route, but will navigate up the back stack.
     */
    data class NavigateUp(
        val id: String = UUID.randomUUID().toString()
    ) : NavigationState()

    /**
     * Navigate back while also passing a result back to the previous screen.
     *
     * @param result The result to pass to the previous screen.
     * @param id A unique ID that makes each state instance distinct.
     */
    data class ResultBack(
        val result: Serializable,
        val id: String = UUID.randomUUID().toString()
    ) : NavigationState()

    /**
     * Represents a state where no navigation action is requested.
     */
    object Idle : NavigationState()
}
