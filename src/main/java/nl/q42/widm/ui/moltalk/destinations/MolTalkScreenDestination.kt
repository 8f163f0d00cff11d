/*
 * Declares an argument-free destination that renders MolTalkScreen with the destination's own
 * navigator. It can be reached by its fixed route or by one deep-link URI pattern.
 */
package nl.q42.widm.ui.moltalk.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.moltalk.MolTalkScreen

object MolTalkScreenDestination : MoltalkDirectionDestination {

    /**
     * The route equals the base route because no arguments are added to the path.
     */
    override val route = "mol_talk_screen"

    override val baseRoute = "mol_talk_screen"

    override val arguments = listOf<NamedNavArgument>()

    override val deepLinks = listOf<NavDeepLink>(
        navDeepLink { this.uriPattern = "widm://moltalk/start" }
    )

    override val style = DestinationStyle.Default

    /**
     * There is nothing to read, so a null bundle is fine and the result is Unit.
     */
    override fun argsFrom(bundle: Bundle?) { }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MolTalkScreen(
            navigator = destinationsNavigator,
        )
    }
}
