/*
 * Registers the profile edit overview screen as an argument-free navigation destination that can
 * also be opened by deep link; its content hands the scope's navigator to the screen.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.edit.ProfileEditOverviewScreen

/**
 * generated route for
 * [nl.q42.widm.ui.profile.edit.ProfileEditOverviewScreen]
 */
object ProfileEditOverviewScreenDestination : ProfileDirectionDestination {

    override val route = "profile_edit_overview_screen"

    override val style = DestinationStyle.Default

    override val deepLinks = listOf(
        navDeepLink {
            uriPattern =
                "widm://profile/edit"
        },
    )

    override val baseRoute = route

    override val arguments = emptyList<NamedNavArgument>()

    /**
     * Returns Unit for any bundle, null included, since the destination has no arguments.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        ProfileEditOverviewScreen(navigator)
    }
}
