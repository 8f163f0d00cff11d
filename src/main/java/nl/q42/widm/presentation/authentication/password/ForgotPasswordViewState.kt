/*
 * Holds the mirrored form and whether a reset request is running.
 */
package nl.q42.widm.presentation.authentication.password

data class ForgotPasswordViewState(
    val form: AuthenticationPasswordFormViewState = AuthenticationPasswordFormViewState(),
    val isLoading: Boolean = false
)
