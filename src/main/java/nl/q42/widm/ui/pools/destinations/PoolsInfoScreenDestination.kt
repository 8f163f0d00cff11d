/*
 * Describes the pool info screen as a navigation destination identified by one string pool id. The
 * route placeholder, the declared argument, the deep link pattern and both argsFrom readers all
 * use the key poolId and must stay in step. Routes are produced by invoke. PoolsInfoNavArgs is
 * rebuilt from a bundle or a SavedStateHandle, and a RuntimeException is thrown if the id cannot
 * be found.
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
import nl.q42.widm.presentation.pools.info.PoolsInfoNavArgs
import nl.q42.widm.ui.pools.info.PoolsInfoScreen

public object PoolsInfoScreenDestination :
    PoolsTypedDestination<PoolsInfoNavArgs> {
    override val route: String =
        "pools_info_screen/{poolId}"

    override val baseRoute: String = "pools_info_screen"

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
                "widm://pools/info/{poolId}"
        }
    )

    /**
     * A missing poolId is treated as an error rather than given a default, because the info screen
     * has no meaning without a pool.
     */
    override fun argsFrom(bundle: Bundle?): PoolsInfoNavArgs {
        return PoolsInfoNavArgs(
            poolId = DestinationsStringNavType.safeGet(bundle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsInfoNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Forwards to the string overload so both entry points share one route format.
     */
    override fun invoke(navArgs: PoolsInfoNavArgs): Direction = invoke(navArgs.poolId)

    /** The route with the pool filled in, e.g. poolId "abc" gives "pools_info_screen/abc". */
    operator fun invoke(poolId: String): Direction =
        Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("poolId", poolId))

    /**
     * The scope's navigator is the only thing handed to the info screen; the typed arguments are
     * not passed here.
     */
    @Composable
    override fun DestinationScope<PoolsInfoNavArgs>.Content() {
        PoolsInfoScreen(destinationsNavigator)
    }
}
