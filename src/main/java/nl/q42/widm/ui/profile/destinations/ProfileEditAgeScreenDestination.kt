/*
 * Registers the age-editing profile screen as a navigation destination with no arguments and no
 * deep link, so it opens only by its route; its content passes the scope's navigator to the
 * screen.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.edit.age.ProfileEditAgeScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.edit.age.ProfileEditAgeScreen]
 */
object ProfileEditAgeScreenDestination : ProfileDirectionDestination {

    override val route = "profile_edit_age_screen"

    override val style = DestinationStyle.Default

    /**
     * Empty, so no external URI opens this screen.
     */
    override val deepLinks = emptyList<NavDeepLink>()

    override val baseRoute = route

    override val arguments = emptyList<NamedNavArgument>()

    /**
     * No arguments to read, so the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        ProfileEditAgeScreen(navigator)
    }
}
