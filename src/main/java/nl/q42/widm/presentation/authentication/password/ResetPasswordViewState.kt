/*
 * Screen state: the mirrored password form plus a flag that blocks resubmits.
 */
package nl.q42.widm.presentation.authentication.password

data class ResetPasswordViewState(
    val form: AuthenticationPasswordFormViewState = AuthenticationPasswordFormViewState(),
    val isLoading: Boolean = false,
)
