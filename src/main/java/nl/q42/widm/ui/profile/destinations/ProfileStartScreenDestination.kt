/*
 * Declares the profile start screen as a navigation destination with a fixed route, no arguments,
 * the default style and one deep link. Its content renders ProfileStartScreen and passes it the
 * scope's navigator.
 */
package nl.q42.widm.ui.profile.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profile.start.ProfileStartScreen

object ProfileStartScreenDestination : ProfileDirectionDestination {

    /**
     * With no arguments there are no placeholders to add, so route matches baseRoute.
     */
    override val route: String
        get() = "profile_start_screen"

    override val baseRoute: String
        get() = "profile_start_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * This single deep-link pattern lets an outside URI open this screen.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(navDeepLink { uriPattern = "widm://profile/start" })

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    // This destination takes no arguments
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ProfileStartScreen(destinationsNavigator)
    }
}
