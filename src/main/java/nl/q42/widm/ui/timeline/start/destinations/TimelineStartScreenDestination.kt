/*
 * Defines the timeline start screen as a navigation destination: a route with five optional query
 * arguments, a deep link, and the composable content. Callers build a Direction through invoke,
 * which writes each field of TimelineStartNavArgs into the query string. On arrival, the two
 * argsFrom overloads read the same keys back from either a Bundle or a SavedStateHandle. The
 * argument names in route, arguments, invoke and both argsFrom methods must stay identical,
 * because each side looks values up by that string.
 */
package nl.q42.widm.ui.timeline.start.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

import nl.q42.widm.presentation.timeline.start.TimelineStartNavArgs
import nl.q42.widm.ui.timeline.start.TimelineStartScreen

object TimelineStartScreenDestination : TimelineTypedDestination<TimelineStartNavArgs> {
    override val baseRoute get() = "timeline_start_screen"
    /**
     * Each placeholder matches a navArgument below. Because every argument is nullable with a null
     * default, the query form lets a caller leave any of them out.
     */
    override val route = baseRoute + "?userId={userId}&poolId={poolId}&userDisplayName={userDisplayName}&userAvatarUrl={userAvatarUrl}&userRank={userRank}"
    override val style: DestinationStyle get() = DestinationStyle.Default
    /**
     * The first four arguments are strings and userRank is an Int. The chosen nav types must agree
     * with the types used in argsFrom and invoke.
     */
    override val arguments get() = listOf(navArgument("userId") {
        nullable = true
        defaultValue = null
        type = DestinationsStringNavType
    }, navArgument("poolId") {
        nullable = true
        defaultValue = null
        type = DestinationsStringNavType
    }, navArgument("userDisplayName") {
        nullable = true
        defaultValue = null
        type = DestinationsStringNavType
    }, navArgument("userAvatarUrl") {
        nullable = true
        defaultValue = null
        type = DestinationsStringNavType
    }, navArgument("userRank") {
        nullable = true
        defaultValue = null
        type = DestinationsIntNavType
    })
    /**
     * The pattern carries none of the query arguments, so opening it leaves each field at its null
     * default.
     */
    override val deepLinks get() = listOf(navDeepLink {
        uriPattern = "widm://timeline/start"
    })

    /**
     * Reads the five keys from a Bundle, which may itself be null. Absent keys yield null fields.
     */
    override fun argsFrom(bundle: Bundle?): TimelineStartNavArgs {
        return TimelineStartNavArgs(userId = DestinationsStringNavType.safeGet(bundle, "userId"),
                                    poolId = DestinationsStringNavType.safeGet(bundle, "poolId"),
                                    userDisplayName = DestinationsStringNavType.safeGet(bundle, "userDisplayName"),
                                    userAvatarUrl = DestinationsStringNavType.safeGet(bundle, "userAvatarUrl"),
                                    userRank = DestinationsIntNavType.safeGet(bundle, "userRank"))
    }

    /**
     * Reads the same mapping as the Bundle overload, but from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): TimelineStartNavArgs {
        return TimelineStartNavArgs(userId = DestinationsStringNavType.get(savedStateHandle, "userId"),
                                    poolId = DestinationsStringNavType.get(savedStateHandle, "poolId"),
                                    userDisplayName = DestinationsStringNavType.get(savedStateHandle, "userDisplayName"),
                                    userAvatarUrl = DestinationsStringNavType.get(savedStateHandle, "userAvatarUrl"),
                                    userRank = DestinationsIntNavType.get(savedStateHandle, "userRank"))
    }

    /**
     * Each string value goes through serializeValue along with its argument name, while the Int
     * serializer takes only the value.
     */
    override fun invoke(navArgs: TimelineStartNavArgs): Direction = Direction(
        baseRoute + "?userId=${DestinationsStringNavType.serializeValue("userId", navArgs.userId)}" +
            "&poolId=${DestinationsStringNavType.serializeValue("poolId", navArgs.poolId)}" +
            "&userDisplayName=${DestinationsStringNavType.serializeValue("userDisplayName", navArgs.userDisplayName)}" +
            "&userAvatarUrl=${DestinationsStringNavType.serializeValue("userAvatarUrl", navArgs.userAvatarUrl)}" +
            "&userRank=${DestinationsIntNavType.serializeValue(navArgs.userRank)}"
    )

    @Composable
    override fun DestinationScope<TimelineStartNavArgs>.Content() {
        // Only destinationsNavigator and navController reach the screen. The nav args in this
        // scope are not forwarded.
        TimelineStartScreen(navigator = destinationsNavigator,
                            navController = navController)
    }
}
