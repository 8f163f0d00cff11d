/*
 * Registers the candidate bio screen as a navigation destination with three required path
 * arguments. invoke turns a CandidateBioNavArgs into a concrete route string, which the navigation
 * library matches against the route template. argsFrom then rebuilds the same args from either a
 * Bundle or a SavedStateHandle. The placeholder order in route, the argument declarations and the
 * segment order built in invoke must all agree, or values land in the wrong argument.
 */
package nl.q42.widm.ui.dashboard.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import nl.q42.widm.ui.dashboard.candidatebio.CandidateBioNavArgs
import nl.q42.widm.ui.dashboard.candidatebio.CandidateBioScreen

object CandidateBioScreenDestination : DashboardTypedDestination<CandidateBioNavArgs> {
  /**
   * Each placeholder name must match a navArgument name below and a key read in argsFrom; all
   * three are path segments, so a route without any of them does not match.
   */
  override val route =
      "candidate_bio_screen" + "/{candidateId}/{voteStatPercentage}/{isRemaining}"

  /**
   * The declared types tell the library how to parse each segment, so "42" is read as an Int and
   * "true" as a Boolean before argsFrom sees them.
   */
  override val arguments = listOf(
    navArgument("candidateId") {
      type = DestinationsStringNavType
    },
    navArgument("voteStatPercentage") {
      type = DestinationsIntNavType
    },
    navArgument("isRemaining") {
      type = DestinationsBooleanNavType
    }
  )

  override val deepLinks = emptyList<NavDeepLink>()

  override val baseRoute = "candidate_bio_screen"

  override val style = DestinationStyle.Default

  /**
   * A null bundle or any missing key throws, so this destination cannot be opened without all
   * three values.
   */
  override fun argsFrom(bundle: Bundle?): CandidateBioNavArgs = CandidateBioNavArgs(
    candidateId = DestinationsStringNavType.safeGet(bundle, "candidateId")
      ?: throw RuntimeException("'candidateId' argument is mandatory, but was not present!"),
    voteStatPercentage = DestinationsIntNavType.safeGet(bundle, "voteStatPercentage")
      ?: throw RuntimeException("'voteStatPercentage' argument is mandatory, but was not present!"),
    isRemaining = DestinationsBooleanNavType.safeGet(bundle, "isRemaining")
      ?: throw RuntimeException("'isRemaining' argument is mandatory, but was not present!")
  )

  /**
   * Applies the same mandatory checks as the Bundle overload, reading from saved state instead.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): CandidateBioNavArgs = CandidateBioNavArgs(
    candidateId = DestinationsStringNavType.get(savedStateHandle, "candidateId")
      ?: throw RuntimeException("'candidateId' argument is mandatory, but was not present!"),
    voteStatPercentage = DestinationsIntNavType.get(savedStateHandle, "voteStatPercentage")
      ?: throw RuntimeException("'voteStatPercentage' argument is mandatory, but was not present!"),
    isRemaining = DestinationsBooleanNavType.get(savedStateHandle, "isRemaining")
      ?: throw RuntimeException("'isRemaining' argument is mandatory, but was not present!")
  )

  /**
   * Only candidateId goes through serializeValue; the Int and Boolean use their string forms, so
   * 42 and true give a route ending in "/42/true".
   */
  override fun invoke(navArgs: CandidateBioNavArgs): Direction = Direction(
    "candidate_bio_screen/" + DestinationsStringNavType.serializeValue("candidateId", navArgs.candidateId) +
      "/${navArgs.voteStatPercentage}/${navArgs.isRemaining}"
  )

  @Composable
  override fun DestinationScope<CandidateBioNavArgs>.Content() {
    // Only the navigator is passed here; the nav args are not handed to the screen by this call.
    CandidateBioScreen(
      navigator = destinationsNavigator,
    )
  }
}
