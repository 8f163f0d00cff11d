/*
 * Registers the gender-editing profile screen as a navigation destination that takes no arguments
 * and has no deep link; composing it passes the scope's navigator to the screen.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.edit.gender.ProfileEditGenderScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.edit.gender.ProfileEditGenderScreen]
 */
object ProfileEditGenderScreenDestination : ProfileDirectionDestination {

    override val route = "profile_edit_gender_screen"

    override val style = DestinationStyle.Default

    override val deepLinks = emptyList<NavDeepLink>()

    override val baseRoute = route

    /**
     * Empty, matching argsFrom, which always returns Unit.
     */
    override val arguments = emptyList<NamedNavArgument>()

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    /**
     * Runs inside the destination scope, which supplies the navigator.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        ProfileEditGenderScreen(navigator)
    }
}
