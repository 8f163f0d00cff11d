/*
 * Registers the password-editing profile screen as a navigation destination with no arguments and
 * no deep link, so it is reached only by navigating to its route.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.edit.password.ProfileEditPasswordScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.edit.password.ProfileEditPasswordScreen]
 */
object ProfileEditPasswordScreenDestination : ProfileDirectionDestination {

    override val route = "profile_edit_password_screen"

    /**
     * Restates the default style that the base interface already provides.
     */
    override val style = DestinationStyle.Default

    override val deepLinks = emptyList<NavDeepLink>()

    override val baseRoute = route

    override val arguments = emptyList<NamedNavArgument>()

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Handed to the screen so it can navigate from inside its content.
        val navigator = destinationsNavigator
        ProfileEditPasswordScreen(navigator)
    }
}
