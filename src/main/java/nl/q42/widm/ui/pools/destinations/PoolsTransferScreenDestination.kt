/*
 * Defines the destination for the pool transfer screen, built the same way as the invite
 * destination but with its own route, deep link and screen. A required poolId path segment is
 * declared as an argument and parsed back by argsFrom, which throws when it is missing. invoke
 * turns a pool id or a nav-args object into a Direction that points at this route.
 */
package nl.q42.widm.ui.pools.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.Direction
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.presentation.pools.transfer.PoolsTransferNavArgs
import nl.q42.widm.ui.pools.transfer.PoolsTransferScreen

object PoolsTransferScreenDestination : PoolsTypedDestination<PoolsTransferNavArgs> {
    
    /**
     * The placeholder name has to match both the navArgument and the deep link pattern.
     */
    override val route = "pools_transfer_screen/{poolId}"
    
    override val baseRoute = "pools_transfer_screen"
    
    override val arguments = listOf(
        navArgument("poolId") { type = DestinationsStringNavType }
      )
    
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "widm://pools/transfer/{poolId}" },
      )
    
    override val style = DestinationStyle.Default

    /**
     * A null bundle or a missing poolId raises RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?) = PoolsTransferNavArgs(
        poolId = DestinationsStringNavType.safeGet(bundle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
      )

    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsTransferNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Both invoke overloads end in the same String-based builder.
     */
    override fun invoke(navArgs: PoolsTransferNavArgs): Direction = invoke(navArgs.poolId)

    /** The route with the pool filled in, e.g. poolId "abc" gives "pools_transfer_screen/abc". */
    operator fun invoke(poolId: String): Direction =
        Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("poolId", poolId))

    @Composable
    override fun DestinationScope<PoolsTransferNavArgs>.Content() {
        // Receives only the navigator and no parsed arguments.
        PoolsTransferScreen(destinationsNavigator)
    }
    }
