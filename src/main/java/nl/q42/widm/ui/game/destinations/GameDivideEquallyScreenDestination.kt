/*
 * Navigation destination that shows the divide-equally screen and passes it the scope's navigator.
 * It takes no arguments and can be reached by a fixed route or by its deep link.
 */
package nl.q42.widm.ui.game.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.game.divideequally.GameDivideEquallyScreen

object GameDivideEquallyScreenDestination : GameDirectionDestination {
	@Composable
	override fun DestinationScope<Unit>.Content() {
		GameDivideEquallyScreen(destinationsNavigator)
	}

	/**
	 * No arguments are declared, so the bundle is ignored and Unit is returned.
	 */
	override fun argsFrom(bundle: Bundle?) = Unit
	override val baseRoute: String = "game_divide_equally_screen"
	override val route: String = "game_divide_equally_screen"
	override val arguments: List<NamedNavArgument> = emptyList()
	/**
	 * This is a getter, so each read builds a new list.
	 */
	override val deepLinks: List<NavDeepLink>
		get() = listOf(
			navDeepLink { uriPattern = "widm://game/divide-equally" },
		)
	override val style: DestinationStyle = DestinationStyle.Default
}
