/*
 * Defines the destination for the pools start screen, which takes an optional joinToken as a query
 * parameter. Unlike the other pools destinations, a missing value is allowed, so argsFrom returns
 * null instead of throwing. The deep link opens the screen without any placeholder.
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
import nl.q42.widm.presentation.pools.start.PoolsStartNavArgs
import nl.q42.widm.ui.pools.start.PoolsStartScreen

object PoolsStartScreenDestination : PoolsTypedDestination<PoolsStartNavArgs> {
    
    /**
     * The query form lets the route match both with and without a joinToken.
     */
    override val route = "pools_start_screen?joinToken={joinToken}"
    
    override val baseRoute = "pools_start_screen"
    
    override val arguments = listOf(
        navArgument("joinToken") {
            type = DestinationsStringNavType
            // nullable and a null default make the argument optional for the graph.
            nullable = true
            defaultValue = null
        }
      )
    
    /**
     * The pattern names no joinToken placeholder.
     */
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "widm://pools/start" },
      )
    
    override val style = DestinationStyle.Default

    /**
     * Gives a null joinToken when it is absent or the bundle is null.
     */
    override fun argsFrom(bundle: Bundle?) = PoolsStartNavArgs(
        joinToken = DestinationsStringNavType.safeGet(bundle, "joinToken")
      )

    override fun argsFrom(savedStateHandle: SavedStateHandle) = PoolsStartNavArgs(
        joinToken = DestinationsStringNavType.get(savedStateHandle, "joinToken")
    )

    /**
     * Always appends ?joinToken=, even when the token is null, and leaves the null case to the nav
     * type's serializer.
     */
    override fun invoke(navArgs: PoolsStartNavArgs): Direction =
        Direction("$baseRoute?joinToken=" + DestinationsStringNavType.serializeValue("joinToken", navArgs.joinToken))

    @Composable
    override fun DestinationScope<PoolsStartNavArgs>.Content() {
        PoolsStartScreen(destinationsNavigator)
    }
    }
