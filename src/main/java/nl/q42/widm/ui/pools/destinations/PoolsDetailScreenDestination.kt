/*
 * Describes the pool detail screen as a navigation destination keyed by one string pool id. The
 * name poolId must match across the route placeholder, the declared string argument, the deep link
 * pattern and both argsFrom readers; renaming it in one place breaks the match. Callers build a
 * concrete route through either invoke overload. Incoming navigation rebuilds PoolsDetailNavArgs
 * from a bundle or a SavedStateHandle.
 */
package nl.q42.widm.ui.pools.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import nl.q42.widm.presentation.pools.detail.PoolsDetailNavArgs
import nl.q42.widm.ui.pools.detail.PoolsDetailScreen

public object PoolsDetailScreenDestination :
    PoolsTypedDestination<PoolsDetailNavArgs> {
    override val route: String =
        "pools_detail_screen/{poolId}"

    override val baseRoute: String = "pools_detail_screen"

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
                "widm://pools/detail/{poolId}"
        }
    )

    /**
     * Throws a RuntimeException when the lookup yields no poolId, so a route that lacks the id
     * fails at once instead of producing incomplete args.
     */
    override fun argsFrom(bundle: Bundle?): PoolsDetailNavArgs {
        return PoolsDetailNavArgs(
            poolId = DestinationsStringNavType.safeGet(bundle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsDetailNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Delegates to the string overload, so typed args and a bare id produce the same route.
     */
    override fun invoke(navArgs: PoolsDetailNavArgs): Direction = invoke(navArgs.poolId)

    @Composable
    override fun DestinationScope<PoolsDetailNavArgs>.Content() {
        PoolsDetailScreen(destinationsNavigator)
    }

    /**
     * Appends the serialized id after the base route. For example, poolId "abc" becomes
     * "pools_detail_screen/" followed by the serialized form of "abc".
     */
    public operator fun invoke(poolId: String): Direction = Direction(
        "pools_detail_screen/${DestinationsStringNavType.serializeValue(
            "poolId",
            poolId
        )}"
    )
}
