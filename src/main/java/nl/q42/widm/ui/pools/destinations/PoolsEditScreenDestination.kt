/*
 * Describes the pool edit screen as a navigation destination that needs one string pool id. The
 * name poolId must agree across the route placeholder, the declared argument, the deep link
 * pattern and both argsFrom readers. Outgoing navigation builds a route through invoke. Incoming
 * navigation rebuilds PoolsEditNavArgs from a bundle or a SavedStateHandle, and either path throws
 * when the id is missing.
 */
package nl.q42.widm.ui.pools.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.Direction
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.presentation.pools.edit.PoolsEditNavArgs
import nl.q42.widm.ui.pools.edit.PoolsEditScreen

public object PoolsEditScreenDestination :
    PoolsTypedDestination<PoolsEditNavArgs> {
    override val route: String = "pools_edit_screen/{poolId}"

    override val baseRoute: String = "pools_edit_screen"

    override val arguments:
            kotlin.collections.List<NamedNavArgument> get() = listOf(
        navArgument("poolId") { type = DestinationsStringNavType }
    )

    override val style: DestinationStyle =
        DestinationStyle.Default

    override val deepLinks:
            kotlin.collections.List<NavDeepLink> get() = listOf(
        navDeepLink {
            uriPattern =
                "widm://pools/edit/{poolId}"
        }
    )

    override fun argsFrom(bundle: Bundle?): PoolsEditNavArgs {
        return PoolsEditNavArgs(
            poolId = DestinationsStringNavType.safeGet(bundle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Reads the same key as the bundle variant, but from a SavedStateHandle, and fails the same
     * way when poolId is absent.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsEditNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Delegates to the string overload, so typed args and a bare id give an identical route.
     */
    override fun invoke(navArgs: PoolsEditNavArgs): Direction = invoke(navArgs.poolId)

    /** The route with the pool filled in, e.g. poolId "abc" gives "pools_edit_screen/abc". */
    operator fun invoke(poolId: String): Direction =
        Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("poolId", poolId))

    /**
     * Only the navigator reaches the edit screen; the typed arguments are not passed on from here.
     */
    @Composable
    override fun DestinationScope<PoolsEditNavArgs>.Content() {
        PoolsEditScreen(destinationsNavigator)
    }
}
