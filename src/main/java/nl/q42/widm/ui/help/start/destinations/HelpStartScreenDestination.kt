/*
 * Registers the help start screen as a destination with a fixed route, no arguments and one deep
 * link, and shows HelpStartScreen when it is opened.
 */
package nl.q42.widm.ui.help.start.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import nl.q42.widm.ui.help.start.HelpStartScreen

object HelpStartScreenDestination : HelpDirectionDestination {

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator from the destination scope lets the screen move on to other destinations.
        HelpStartScreen(destinationsNavigator)
    }

    /**
     * HelpTypedDestination also uses this string as the base route.
     */
    override val route: String = "help_start_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "widm://help/start" },
    )
}
