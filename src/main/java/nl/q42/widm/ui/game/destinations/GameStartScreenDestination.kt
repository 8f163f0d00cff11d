/*
 * Navigation destination for the game start screen that passes it the scope's navigator. It has no
 * arguments, so route equals baseRoute and argsFrom ignores the bundle.
 */
package nl.q42.widm.ui.game.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.game.start.GameStartScreen

object GameStartScreenDestination : GameDirectionDestination {
	@Composable
	override fun DestinationScope<Unit>.Content() {
		GameStartScreen(destinationsNavigator)
	}

	override fun argsFrom(bundle: Bundle?) = Unit
	override val baseRoute: String = "game_start_screen"
	override val route: String = "game_start_screen"
	override val arguments: List<NamedNavArgument> = emptyList()
	/**
	 * Computed on each read, so every access returns a new one-element list.
	 */
	override val deepLinks: List<NavDeepLink>
		get() = listOf(
			navDeepLink { uriPattern = "widm://game/start" },
		)
	override val style: DestinationStyle = DestinationStyle.Default
}
