/*
 * Defines the navigation destination for the explanation detail screen, with one string argument,
 * explanationId, that is carried both in the route and in a matching deep link. invoke turns an id
 * into a Direction by filling the route's placeholder. The argsFrom overloads read the id back
 * from a Bundle or a SavedStateHandle into ExplanationDetailNavArgs. Content then renders the
 * screen.
 */
package nl.q42.widm.ui.explanation.detail.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope

object ExplanationDetailScreenDestination : nl.q42.widm.ui.explanation.detail.destinations.ExplanationTypedDestination<nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs> {

    /**
     * The {explanationId} placeholder must match the name used in arguments, the deep link and
     * argsFrom, or the lookup finds nothing and argsFrom throws.
     */
    override val route: kotlin.String = "explanation_detail_screen/{explanationId}"

    /**
     * invoke appends "/" and the serialized id to this base, which yields a path of the same shape
     * as route.
     */
    override val baseRoute: kotlin.String = "explanation_detail_screen"

    override val arguments: kotlin.collections.List<androidx.navigation.NamedNavArgument> = listOf(
        navArgument("explanationId") {
            type = DestinationsStringNavType
        }
    )

    override val deepLinks: kotlin.collections.List<androidx.navigation.NavDeepLink> = listOf(
        navDeepLink {
            uriPattern = "widm://explanation/{explanationId}"
        }
    )

    override val style: com.ramcosta.composedestinations.spec.DestinationStyle = com.ramcosta.composedestinations.spec.DestinationStyle.Default

    override fun argsFrom(bundle: android.os.Bundle?): nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs {
        // A null bundle or missing key raises a RuntimeException instead of producing args with a
        // null id. The SavedStateHandle overload below does the same.
        return nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs(explanationId = DestinationsStringNavType.safeGet(bundle, "explanationId") ?: throw RuntimeException("'explanationId' argument is mandatory, but was not present!"))
    }

    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle): nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs =
        nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs(explanationId = DestinationsStringNavType.get(savedStateHandle, "explanationId") ?: throw RuntimeException("'explanationId' argument is mandatory, but was not present!"))

    /**
     * Delegates to the string overload, so navigating by args or by id builds the same route.
     */
    override fun invoke(navArgs: nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs): com.ramcosta.composedestinations.spec.Direction = invoke(navArgs.explanationId)

    operator fun invoke(explanationId: kotlin.String): com.ramcosta.composedestinations.spec.Direction {
        // For an id that serializes unchanged, such as "abc", this gives
        // "explanation_detail_screen/abc".
        return com.ramcosta.composedestinations.spec.Direction(baseRoute + "/" + DestinationsStringNavType.serializeValue("explanationId", explanationId))
    }

    @Composable
    override fun DestinationScope<nl.q42.widm.presentation.explanation.detail.ExplanationDetailNavArgs>.Content() {
        // Only the navigator is passed. The parsed nav args are not handed to the screen here.
        nl.q42.widm.ui.explanation.detail.ExplanationDetailScreen(destinationsNavigator)
    }
}
