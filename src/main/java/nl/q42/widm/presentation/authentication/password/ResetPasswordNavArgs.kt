/*
 * Navigation arguments that pair an email with a temporary password string.
 */
package nl.q42.widm.presentation.authentication.password

data class ResetPasswordNavArgs(
    val email: String,
    val tempPassword: String,
)
