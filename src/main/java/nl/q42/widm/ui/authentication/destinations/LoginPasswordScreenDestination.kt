/*
 * Registers the password login screen under a fixed route, with no arguments, no deep links and
 * the default style. Content wires the screen to the destinations navigator, the raw NavController
 * and this destination's back stack entry.
 */
package nl.q42.widm.ui.authentication.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.authentication.password.LoginPasswordScreen

object LoginPasswordScreenDestination: AuthenticationDirectionDestination {

    override val route: String
        get() {
            return "login_password_screen"
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    override val arguments: List<NamedNavArgument>
        get() {
            return emptyList()
        }

    @Composable
    override fun DestinationScope<Unit>.Content() {


        // Both navigation handles are passed, so the screen can navigate by typed directions or
        // act on the controller and entry directly.
        return LoginPasswordScreen(
            navigator = destinationsNavigator,
            navController = navController,
            backStackEntry = navBackStackEntry,
        )
    }

    override val style: DestinationStyle
        get() {
            return DestinationStyle.Default
        }

    /**
     * The bundle is ignored, so a null or empty bundle still gives Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    /**
     * Same as route since nothing is templated into the path.
     */
    override val baseRoute: String
        get() {
            return "login_password_screen"
        }
}
