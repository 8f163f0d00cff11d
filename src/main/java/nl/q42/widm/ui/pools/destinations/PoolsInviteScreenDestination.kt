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
import nl.q42.widm.presentation.pools.invite.PoolsInviteNavArgs
import nl.q42.widm.ui.pools.invite.PoolsInviteScreen

object PoolsInviteScreenDestination : PoolsTypedDestination<PoolsInviteNavArgs> {
    
    /**
     * The {poolId} placeholder must use the same name as the navArgument and the deep link, or the
     * value is not extracted.
     */
    override val route = "pools_invite_screen/{poolId}"
    
    override val baseRoute = "pools_invite_screen"
    
    override val arguments = listOf(
        navArgument("poolId") { type = DestinationsStringNavType }
      )
    
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "widm://pools/invite/{poolId}" },
      )
    
    override val style = DestinationStyle.Default

    /**
     * Fails with RuntimeException when the bundle is null or has no poolId, because the argument
     * is required.
     */
    override fun argsFrom(bundle: Bundle?) = PoolsInviteNavArgs(
        poolId = DestinationsStringNavType.safeGet(bundle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
      )

    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsInviteNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId") ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Delegates to the String overload so both ways of navigating build the same path.
     */
    override fun invoke(navArgs: PoolsInviteNavArgs): Direction = invoke(navArgs.poolId)

    /** The route with the pool filled in, e.g. poolId "abc" gives "pools_invite_screen/abc". */
    operator fun invoke(poolId: String): Direction =
        Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("poolId", poolId))

    @Composable
    override fun DestinationScope<PoolsInviteNavArgs>.Content() {
        // Only the navigator is passed, so this block hands the parsed arguments to nothing.
        PoolsInviteScreen(destinationsNavigator)
    }
    }
