/*
 * Declares the onboarding screen as a destination with no arguments under the fixed route
 * "onboarding_screen", with no deep links and the default style. Its content passes the scope's
 * navigator to OnboardingScreen.
 */
package nl.q42.widm.ui.onboarding.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.onboarding.OnboardingScreen

object OnboardingScreenDestination : OnboardingDirectionDestination {

	override val baseRoute: String
		get() = "onboarding_screen"

	/**
	 * There are no arguments to append, so route is the same as baseRoute.
	 */
	override val route: String
		get() = "onboarding_screen"

	override val arguments: List<NamedNavArgument>
		get() = emptyList()

	override val deepLinks: List<NavDeepLink>
		get() = emptyList()

	override val style: DestinationStyle
		get() = DestinationStyle.Default

	/**
	 * The bundle, including a null one, is ignored and Unit is returned.
	 */
	override fun argsFrom(bundle: Bundle?) = Unit

	@Composable
	override fun DestinationScope<Unit>.Content() {
		OnboardingScreen(destinationsNavigator)
	}
}
