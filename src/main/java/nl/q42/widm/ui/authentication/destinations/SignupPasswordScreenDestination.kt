package nl.q42.widm.ui.authentication.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.dynamic.DynamicDestinationSpec
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigatorImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.authentication.password.SignupPasswordScreen

object SignupPasswordScreenDestination: AuthenticationDirectionDestination {

    override val route: String
        get() {
            return "signup_password_screen"
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    override val arguments: List<NamedNavArgument>
        get() {
            return emptyList()
        }

    @Composable
    override fun DestinationScope<Unit>.Content() {

        return SignupPasswordScreen(
            navigator = destinationsNavigator,
            destinationsNavigator = navController,
            navBackStackEntry = navBackStackEntry,
            resultBackNavigator = resultBackNavigator()
        )
    }

    // Remembers a back navigator that delivers results on behalf of the (original) destination
    @Composable
    private fun <R> DestinationScope<*>.resultBackNavigator(): ResultBackNavigator<R> {
        // These scope values are read here so that the remember block below captures them on the
        // first composition.
        val spec = destination
        val controller = navController
        val entry = navBackStackEntry
        // remember has no keys, so the navigator built on the first composition is kept even if
        // navBackStackEntry changes later.
        val backNavigator = remember {
            // For a dynamic spec, the class of the original destination is used. That lets a
            // result receiver match this destination whether or not it was wrapped.
            ResultBackNavigatorImpl<R>(
                controller,
                entry,
                (if (spec is DynamicDestinationSpec<*>) spec.originalDestination else spec).javaClass
            )
        }
        // This call is outside remember, so it runs on every recomposition and not only once.
        backNavigator.handleCanceled()
        return backNavigator
    }

    override val style: DestinationStyle
        get() {
            return DestinationStyle.Default
        }

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val baseRoute: String
        get() {
            return "signup_password_screen"
        }
}
