/*
 * Registers the reset-password screen, which needs an email and a temporary password as route
 * arguments. invoke builds a concrete Direction by putting both serialized values into the path,
 * and the host matches that path against routePattern. argsFrom reads the values back, from a
 * Bundle or from a SavedStateHandle, into ResetPasswordNavArgs. Both values are mandatory, so a
 * missing one throws instead of falling back to a default.
 */
package nl.q42.widm.ui.authentication.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import nl.q42.widm.presentation.authentication.password.ResetPasswordNavArgs
import nl.q42.widm.ui.authentication.password.ResetPasswordScreen

object ResetPasswordScreenDestination: AuthenticationTypedDestination<ResetPasswordNavArgs> {
    /**
     * The placeholder names must equal the keys declared in arguments and read in argsFrom,
     * otherwise the values cannot be found.
     */
    val routePattern = "reset_password_screen/{email}/{tempPassword}"

    override val route: String
        get() {
            return routePattern
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    override val arguments: List<NamedNavArgument>
        get() {
            // Both arguments are declared as strings, so the host stores them under these exact
            // keys.
            return listOf(navArgument("email") {
                type = DestinationsStringNavType
            }, navArgument("tempPassword") {
                type = DestinationsStringNavType
            })
        }

    @Composable
    override fun DestinationScope<ResetPasswordNavArgs>.Content() {


        return ResetPasswordScreen(
            navigator = destinationsNavigator,
        )
    }

    override val style: DestinationStyle
        get() {
            return DestinationStyle.Default
        }

    override fun argsFrom(bundle: Bundle?): ResetPasswordNavArgs {
        // An absent value makes the elvis branch throw a RuntimeException that names the missing
        // argument, rather than building args with a blank field.
        return ResetPasswordNavArgs(
            email = DestinationsStringNavType.safeGet(bundle, "email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
            tempPassword = DestinationsStringNavType.safeGet(bundle, "tempPassword") ?: throw RuntimeException("'tempPassword' argument is mandatory, but was not present!")
        )
    }

    /**
     * Reads the same two keys from a SavedStateHandle with the same mandatory checks, so both
     * entry points give identical args for the same navigation.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResetPasswordNavArgs {
        return ResetPasswordNavArgs(
            email = DestinationsStringNavType.get(savedStateHandle, "email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
            tempPassword = DestinationsStringNavType.get(savedStateHandle, "tempPassword") ?: throw RuntimeException("'tempPassword' argument is mandatory, but was not present!")
        )
    }

    override fun invoke(navArgs: ResetPasswordNavArgs): Direction = Direction(
        "reset_password_screen/" + DestinationsStringNavType.serializeValue("email", navArgs.email) + "/" +
            DestinationsStringNavType.serializeValue("tempPassword", navArgs.tempPassword)
    )

    /**
     * The pattern without its placeholder segments.
     */
    override val baseRoute: String
        get() {
            return "reset_password_screen"
        }
}
