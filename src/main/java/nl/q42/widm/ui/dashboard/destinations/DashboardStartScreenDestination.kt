/*
 * Declares the dashboard start screen as a destination without arguments. It can be reached by its
 * route or by a deep link URI pattern, and it renders DashboardStartScreen with the navigator.
 */
package nl.q42.widm.ui.dashboard.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.dashboard.start.DashboardStartScreen

object DashboardStartScreenDestination : DashboardDirectionDestination {
  override val route = "dashboard_start_screen"

  override val arguments = emptyList<NamedNavArgument>()

  override val deepLinks = listOf(
    navDeepLink {
      uriPattern = "widm://dashboard/start"
    }
  )

  override val baseRoute = "dashboard_start_screen"

  override val style = DestinationStyle.Default

  /**
   * Returns Unit because there are no arguments to read, so a null bundle is accepted.
   */
  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    DashboardStartScreen(
      navigator = destinationsNavigator,
    )
  }
}
