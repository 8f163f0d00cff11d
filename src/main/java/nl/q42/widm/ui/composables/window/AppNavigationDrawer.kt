/*
 * Wraps the screen content in a modal navigation drawer whose open and closed state comes from
 * both user input and requests carried in the view state. A request from drawerViewState is turned
 * into a coroutine call on the Material drawer state and then acknowledged, so the caller can
 * clear it. While the drawer is open, the system back button and drag gestures close it. The menu
 * draws on top of AppBackground and passes route and logo clicks back to the caller.
 */
package nl.q42.widm.ui.composables.window

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerViewState
import nl.q42.widm.core.presentation.navigation.NavigationDrawerState

@Composable
fun AppNavigationDrawer(
    drawerViewState: AppNavigationDrawerViewState,
    onDrawerRouteSelected: (String) -> Unit,
    onOpenDrawerRequestHandled: () -> Unit,
    onLogosClicked: () -> Unit,
    screenContent: @Composable () -> Unit
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()

    // open() and close() are suspend functions that animate the drawer, so they run in the scope
    // tied to this composition.
    val changeDrawerState: (NavigationDrawerState) -> Unit = { newState ->
        coroutineScope.launch {
            when (newState) {
                NavigationDrawerState.Opened -> drawerState.open()
                NavigationDrawerState.Closed -> drawerState.close()
            }
        }
    }

    // Gives BackHandler a callback with no arguments that always asks for the Closed state.
    val closeDrawer: () -> Unit = remember(changeDrawerState) {
        {
            changeDrawerState(NavigationDrawerState.Closed)
        }
    }

    // A pending open/close request from the view state is applied once and then acknowledged
    drawerViewState.drawerStateRequest?.let {
        // This runs during composition, so any recomposition that still sees the same request
        // would launch the change again.
        changeDrawerState(it)
        onOpenDrawerRequestHandled()
    }

    // The back handler is only registered while the drawer is open, so otherwise back presses go
    // to other handlers.
    if (drawerState.isOpen) {
        BackHandler(onBack = closeDrawer)
    }

    Box(Modifier.fillMaxSize()) {
        // Gestures are only enabled while the drawer is open, so swiping can close it but not open
        // it; opening depends on requests.
        ModalNavigationDrawer(
            drawerContent = {
                Box(modifier = Modifier.padding(end = 48.dp)) {
                    // The 48dp end padding keeps part of the screen uncovered beside the sheet.
                    // Zero insets and a transparent container let AppBackground fill the sheet.
                    ModalDrawerSheet(
                        windowInsets = WindowInsets(0, 0, 0, 0),
                        drawerShape = RectangleShape,
                        drawerContainerColor = Color.Transparent,
                    ) {
                        Box(
                            modifier = Modifier
                        ) {
                            AppBackground()
                            AppNavigationDrawerMenuContent(
                                drawerViewState = drawerViewState,
                                onLogosClicked = onLogosClicked,
                                onDrawerRouteSelected = onDrawerRouteSelected,
                            )
                        }
                    }
                }
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
        ) {
            screenContent()
        }
    }
}
