/*
 * Registers the styleguide start screen as an argument-free Compose Destinations destination, with
 * a fixed route and one deep link. Navigation reads the route, style, arguments and deep links
 * from this object. When the destination is shown, its Content hands the scope's navigator to the
 * start screen.
 */
package nl.q42.widm.ui.styleguide.start.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.styleguide.start.StyleguideStartScreen

public object StyleguideStartScreenDestination : StyleguideDirectionDestination {
  override val route: String
    get() = "styleguide_start_screen"

  override val baseRoute: String
    get() = "styleguide_start_screen"

  override val style: DestinationStyle
    get() = DestinationStyle.Default

  override val arguments: List<NamedNavArgument>
    get() = emptyList()

  override val deepLinks: List<NavDeepLink>
    get() = listOf(
      navDeepLink {
        // Opening this URI from outside the app shows the same screen as navigating to the route.
        uriPattern = "widm://styleguide/start"
      }
    )

  /**
   * There are no arguments to read, so the bundle is ignored, even when it is null.
   */
  override fun argsFrom(bundle: Bundle?) = Unit

  @Composable
  override fun DestinationScope<Unit>.Content() {
    StyleguideStartScreen(destinationsNavigator)
  }
}
