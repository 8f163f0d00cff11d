/*
 * Registers the start step of profile completion as an argument-free navigation destination,
 * opened by its route or by its deep link, and shows the start screen with the scope's navigator.
 */
package nl.q42.widm.ui.profilecompletion.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profilecompletion.start.ProfileCompletionStartScreen

object ProfileCompletionStartScreenDestination : ProfilecompletionDirectionDestination {

    override val route: String = "profile_completion_start_screen"
    
    override val baseRoute: String = route

    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = listOf(
			navDeepLink {
				// A URI matching this pattern opens this destination directly; the pattern has no
				// placeholders because the destination takes no arguments.
				uriPattern = "widm://profilecompletion/start"
			},
    )

    override val style: DestinationStyle = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?) { }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ProfileCompletionStartScreen(
					destinationsNavigator,
        )
    }
}
