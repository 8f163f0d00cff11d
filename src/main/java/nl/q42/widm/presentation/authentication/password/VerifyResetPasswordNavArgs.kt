/*
 * Carries one e-mail address as navigation arguments for password reset verification.
 */
package nl.q42.widm.presentation.authentication.password

data class VerifyResetPasswordNavArgs(val email: String)
