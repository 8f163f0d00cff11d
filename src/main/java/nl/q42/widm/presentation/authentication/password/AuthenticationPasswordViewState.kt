/*
 * Password login screen state: the form plus loading, hint visibility and an optional dialog, null
 * when none shown.
 */
package nl.q42.widm.presentation.authentication.password

import nl.q42.widm.core.presentation.DialogData

data class AuthenticationPasswordViewState(
    val form: AuthenticationPasswordFormViewState = AuthenticationPasswordFormViewState(),
    val isLoading: Boolean = false,
    val showPasswordHint: Boolean = false,
    val dialog: DialogData? = null
)
