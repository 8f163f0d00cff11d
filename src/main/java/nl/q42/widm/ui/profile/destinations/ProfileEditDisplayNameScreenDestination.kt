/*
 * Registers the display-name editing screen as an argument-free navigation destination, reachable
 * only by its route since it declares no deep link.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.edit.displayname.ProfileEditDisplayNameScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.edit.displayname.ProfileEditDisplayNameScreen]
 */
object ProfileEditDisplayNameScreenDestination : ProfileDirectionDestination {

    override val route = "profile_edit_display_name_screen"

    override val style = DestinationStyle.Default

    override val deepLinks = emptyList<NavDeepLink>()

    /**
     * Equals the route because no argument placeholders follow it.
     */
    override val baseRoute = route

    override val arguments = emptyList<NamedNavArgument>()

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator comes from the destination scope and is handed to the screen so it can
        // navigate.
        val navigator = destinationsNavigator
        ProfileEditDisplayNameScreen(navigator)
    }
}
