/*
 * Password form snapshot: entered values and per-field error flags for display.
 */
package nl.q42.widm.presentation.authentication.password

data class AuthenticationPasswordFormViewState(
    val email: String = "",
    val password: String = "",
    val isPasswordError: Boolean = false,
    val isEmailError: Boolean = false
)
