/*
 * Defines the navigation destination for the verify-reset-password screen, whose route carries an
 * email query argument. The argsFrom overloads read that email back from a Bundle or a
 * SavedStateHandle into VerifyResetPasswordNavArgs. Both invoke overloads end in the string
 * version, which must build a path matching the route pattern.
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
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordNavArgs
import nl.q42.widm.ui.authentication.password.VerifyResetPasswordScreen

object VerifyResetPasswordScreenDestination : AuthenticationTypedDestination<VerifyResetPasswordNavArgs> {

    /**
     * The {email} placeholder here is filled by the string invoke overload.
     */
    override val route: String = "verify_reset_password_screen" + "?email={email}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("email") {
                type = DestinationsStringNavType
                // With a default set, the route still resolves when no email is given.
                defaultValue = "default_email@VerifyResetPasswordNavArgs.nl"
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?): VerifyResetPasswordNavArgs {
        // A null result throws instead of yielding args without an email.
        val email = DestinationsStringNavType.safeGet(bundle, "email")
            ?: throw RuntimeException("'email' argument is not mandatory and not nullable but was not present!")
        return VerifyResetPasswordNavArgs(email)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): VerifyResetPasswordNavArgs {
        val email = DestinationsStringNavType.get(savedStateHandle, "email")
            ?: throw RuntimeException("'email' argument is not mandatory and not nullable but was not present!")
        return VerifyResetPasswordNavArgs(email)
    }

    /**
     * Delegates to the string overload so both entry points build identical paths.
     */
    override fun invoke(navArgs: VerifyResetPasswordNavArgs): Direction = invoke(navArgs.email)

    @Composable
    override fun DestinationScope<VerifyResetPasswordNavArgs>.Content() {
        // Only the navigator is passed; the screen receives no navArgs here.
        VerifyResetPasswordScreen(destinationsNavigator)
    }

    /**
     * This is the route without its query part.
     */
    override val baseRoute: String
        get() = "verify_reset_password_screen"

    // Builds the navigation direction with the serialized email argument
    operator fun invoke(email: String): Direction {
        // The email passes through serializeValue before it is appended, so the value is never
        // placed raw into the query string.
        return Direction("verify_reset_password_screen?email=" + DestinationsStringNavType.serializeValue("email", email))
    }
}
