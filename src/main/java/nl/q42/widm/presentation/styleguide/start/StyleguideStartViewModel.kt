/*
 * Backs the styleguide start screen by exposing its state as a read-only Flow over a private
 * MutableStateFlow. It opens the app drawer when the nav icon is clicked and clears any shown
 * dialog. Navigation calls are delegated to the injected RouteNavigator.
 */
package nl.q42.widm.presentation.styleguide.start

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.navigation.viewmodel.RouteNavigator

internal class StyleguideStartViewModel(
    navigator: RouteNavigator,
    private val appNavigationDrawerManager: AppNavigationDrawerManager
) : ViewModel(), RouteNavigator by navigator {

    private val mutableState = MutableStateFlow(StyleguideStartViewState())
    val state: Flow<StyleguideStartViewState> = mutableState

    fun onNavIconClicked() {
        appNavigationDrawerManager.openDrawer()
    }

    fun onDialogDismissed(tag: Any) {
        mutableState.update { it.copy(dialog = null) }
    }

    /**
     * Confirming is handled the same as dismissing, and both ignore the tag.
     */
    fun onDialogConfirmed(tag: Any) {
        onDialogDismissed(tag)
    }
}
