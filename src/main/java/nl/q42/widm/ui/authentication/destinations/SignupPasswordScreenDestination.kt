/*
 * Registers the signup password screen under a fixed route with no arguments. Content gives the
 * screen the navigator, the NavController and the back stack entry. It also passes a result back
 * navigator, so the screen can close itself and deliver a value to the destination that opened it.
 */
package nl.q42.widm.ui.authentication.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.authentication.password.SignupPasswordScreen

object SignupPasswordScreenDestination: AuthenticationDirectionDestination {

    override val route: String
        get() {
            return "signup_password_screen"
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

        // resultBackNavigator() is a generic call, and its result type is inferred from
        // SignupPasswordScreen's resultNavigator parameter instead of being stated here.
        return SignupPasswordScreen(
            navigator = destinationsNavigator,
            navController = navController,
            backStackEntry = navBackStackEntry,
            resultNavigator = resultBackNavigator()
        )
    }

    override val style: DestinationStyle
        get() {
            return DestinationStyle.Default
        }

    /**
     * Always Unit, whatever the bundle holds, as there are no arguments.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val baseRoute: String
        get() {
            return "signup_password_screen"
        }
}
