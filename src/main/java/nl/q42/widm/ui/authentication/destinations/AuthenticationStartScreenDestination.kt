/*
 * Registers the authentication start screen as a navigation destination that takes no arguments,
 * has no deep links and uses the default style. The navigation host reads the route and the
 * arguments to build its graph. It then renders Content with a scope, and Content passes that
 * scope's navigator and a result recipient to the screen.
 */
package nl.q42.widm.ui.authentication.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.authentication.start.AuthenticationStartScreen

object AuthenticationStartScreenDestination: AuthenticationDirectionDestination {



    override val route: String
        get() {
            return "authentication_start_screen"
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
        // resultRecipient() takes its result type from the matching parameter of
        // AuthenticationStartScreen. It lets the screen receive values that a destination it
        // opened sends back when it closes.
        return AuthenticationStartScreen(
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient()
        )
    }

    override val style: DestinationStyle
        get() {
            return DestinationStyle.Default
        }

    /**
     * Any bundle gives Unit, null included, because there are no arguments to read.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val baseRoute: String
        get() {
            return "authentication_start_screen"
        }
}
