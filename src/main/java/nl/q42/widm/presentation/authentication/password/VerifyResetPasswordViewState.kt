/*
 * Immutable screen state; defaults give an empty, idle, error-free form.
 */
package nl.q42.widm.presentation.authentication.password

data class VerifyResetPasswordViewState(
    val email: String = "",
    val code: String = "",
    val isLoading: Boolean = false,
    val isCodeError: Boolean = false,
)
