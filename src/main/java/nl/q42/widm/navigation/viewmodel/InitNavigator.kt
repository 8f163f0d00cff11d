/*
 * Turns a RouteNavigator's state flow into Compose Destinations navigation calls. Each new state
 * starts an effect that does the matching back-stack pops and navigation, then calls onNavigated
 * so the navigator can return to Idle. Result-back requests go to the optional
 * ResultBackNavigator; if it is null, nothing happens.
 */
package nl.q42.widm.navigation.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import java.io.Serializable

@Composable
fun InitNavigator(
    destinationsNavigator: DestinationsNavigator,
    routeNavigator: RouteNavigator,
    resultNavigator: ResultBackNavigator<Serializable>? = null
) {
    val viewState by routeNavigator
        .getStateFlow()
        .collectAsStateWithLifecycle(NavigationState.Idle)

    // Keyed on the state, so the effect restarts for every new request; the random id in each
    // state keeps repeated requests distinct.
    LaunchedEffect(viewState) {
        when (val state = viewState) {
            is NavigationState.NavigateToRoute -> {
                // removeCurrentFromBackstack wins over clearBackStack: if both are true, only the
                // current entry is popped.
                if (state.removeCurrentFromBackstack) {
                    destinationsNavigator.popBackStack()
                } else if (state.clearBackStack) {
                    destinationsNavigator.popBackStack("root", true, false)
                }

                state.popToRoute?.let {
                    destinationsNavigator.popBackStack(it, false, false)
                }

                // The pops run first so the new destination lands on the trimmed stack.
                destinationsNavigator.navigate(state.route)
                routeNavigator.onNavigated(state)
            }

            is NavigationState.PopToRoute -> {
                destinationsNavigator.popBackStack(state.staticRoute, false, false)
                routeNavigator.onNavigated(state)
            }

            is NavigationState.NavigateUp -> {
                destinationsNavigator.navigateUp()
                routeNavigator.onNavigated(state)
            }

            is NavigationState.ResultBack -> {
                resultNavigator?.navigateBack(state.result, false)
            }

            NavigationState.Idle -> {}
        }
    }
}
