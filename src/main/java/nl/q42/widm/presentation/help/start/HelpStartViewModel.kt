/*
 * Turns help-screen input into navigation. The nav icon opens the shared app drawer. An item click
 * maps to an explanation type and opens that type's detail screen. Navigation calls are delegated
 * to the injected navigator. The state is exposed read-only and stays at its initial value, since
 * nothing here updates it.
 */
package nl.q42.widm.presentation.help.start

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.explanation.detail.ExplanationType
import nl.q42.widm.ui.explanation.detail.destinations.ExplanationDetailScreenDestination

class HelpStartViewModel(
    val navigator: RouteNavigator,
    val appNavigationDrawerManager: AppNavigationDrawerManager
) : ViewModel(), RouteNavigator by navigator {
    private val mutableState = MutableStateFlow(HelpStartViewState.INITIAL_STATE)
    val state: Flow<HelpStartViewState> = mutableState

    fun onNavIconClicked() {
        appNavigationDrawerManager.openDrawer()
    }

    fun onItemClicked(item: HelpItemType) {
        // The `when` has no else branch, so any new HelpItemType value needs a mapping here before
        // this compiles.
        val type = when (item) {
            HelpItemType.GAME -> ExplanationType.GAME
            HelpItemType.ABOUT -> ExplanationType.ABOUT
            HelpItemType.PRIVACY -> ExplanationType.PRIVACY
        }
        // The destination gets the mapped type's id.
        navigateToDirection(ExplanationDetailScreenDestination(type.id))
    }
}
