/*
 * Describes the pool creation screen as a navigation destination that takes no arguments, so its
 * route equals its base route and its deep link has no placeholders. Its content only hands the
 * scope's navigator to the create screen.
 */
package nl.q42.widm.ui.pools.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.pools.create.PoolsCreateScreen

public object PoolsCreateScreenDestination : PoolsDirectionDestination {
    override val route: String = "pools_create_screen"

    override val baseRoute: String = "pools_create_screen"

    override val arguments:
            kotlin.collections.List<NamedNavArgument> get() = emptyList()

    override val style: DestinationStyle =
        DestinationStyle.Default

    override val deepLinks:
            kotlin.collections.List<NavDeepLink> get() = listOf(
        navDeepLink {
            uriPattern =
                "widm://pools/create"
        }
    )

    /**
     * There are no arguments to read, so the bundle is ignored, including when it is null.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PoolsCreateScreen(destinationsNavigator)
    }
}
