/*
 * Registers the profile delete screen as a navigation destination without arguments, reachable by
 * route or deep link; its content hands the scope's navigator to the screen.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.delete.ProfileDeleteScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.delete.ProfileDeleteScreen]
 */
object ProfileDeleteScreenDestination : ProfileDirectionDestination {

    override val route = "profile_delete_screen"

    override val style = DestinationStyle.Default

    override val deepLinks = listOf(
        navDeepLink {
            uriPattern =
                "widm://profile/delete"
        },
    )

    /**
     * No arguments, so no placeholders to strip.
     */
    override val baseRoute = route

    override val arguments = emptyList<NamedNavArgument>()

    /**
     * Ignores the bundle, null included.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Lets the screen navigate onward or back.
        val navigator = destinationsNavigator
        ProfileDeleteScreen(navigator)
    }
}
