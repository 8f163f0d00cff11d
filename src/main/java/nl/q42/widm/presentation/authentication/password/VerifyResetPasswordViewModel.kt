/*
 * Drives the password-reset code screen for an email read from the navigation arguments. Typed
 * input is cut down to six digits in a MutableStateFlow that is exposed as state. The sixth digit
 * starts PasswordResetUseCase in viewModelScope. The result first clears the loading flag. It then
 * either restores any returned user state and navigates to the reset screen, or clears the code
 * and shows an inline error or a dialog. Back navigation and dialogs are delegated to the injected
 * navigator and dialog presenter.
 */
package nl.q42.widm.presentation.authentication.password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.UserStateWithTempPassword
import nl.q42.widm.domain.usecase.identity.PasswordResetUseCase
import nl.q42.widm.domain.usecase.identity.RestoreUserStateUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults

class VerifyResetPasswordViewModel(
    navigator: RouteNavigator,
    savedStateHandle: SavedStateHandle,
    private val passwordResetUseCase: PasswordResetUseCase,
    private val restoreUserStateUseCase: RestoreUserStateUseCase,
    private val dialogPresenter: DialogPresenterImpl,
) : ViewModel(), RouteNavigator by navigator, DialogPresenter by dialogPresenter {
    /**
     * A missing email argument throws here, so the view model fails at construction rather than
     * later.
     */
    private val navArgs = VerifyResetPasswordNavArgs(
        DestinationsStringNavType.get(savedStateHandle, "email")
            ?: throw RuntimeException("'email' argument is not mandatory and not nullable but was not present!")
    )
    private val mutableState = MutableStateFlow(VerifyResetPasswordViewState(email = navArgs.email))

    val state: Flow<VerifyResetPasswordViewState> = mutableState

    fun onBackClicked() {
        navigateUp()
    }

    fun onCodeChanged(newValue: String) {
        mutableState.update {
            // Example: "12a34567" becomes "123456"; any edit also clears the previous code error.
            val numbers = newValue.filter { it.isDigit() }.take(6)
            it.copy(code = numbers, isCodeError = false)
                .apply {
                    // Inside apply, it is still the previous state. A request starts only when the
                    // digits changed, reach six, and no request is already loading.
                    if (it.code != numbers && numbers.length == 6 && !mutableState.value.isLoading) {
                        mutableState.update { it.copy(isLoading = true) }

                        viewModelScope.launch {
                            val response = passwordResetUseCase.invoke(navArgs.email, numbers)
                            handlePasswordResetResponse(response)
                        }
                    }
                }
        }
    }

    private suspend fun handlePasswordResetResponse(result: ActionResult<UserStateWithTempPassword>) {
        // Loading is cleared before branching, so every outcome re-enables input.
        mutableState.update { it.copy(isLoading = false) }

        if (result is ActionResult.Success) {
            val temporaryPassword = result.data
            // Restore the user state before moving on to the reset screen.
            temporaryPassword.userState?.let { restoreUserStateUseCase(it) }

            // The route carries both values as serialized string arguments, with the email first
            // and the temporary password second.
            navigateToDirection(
                Direction(
                    "reset_password_screen/" +
                        DestinationsStringNavType.serializeValue("email", navArgs.email) + "/" +
                        DestinationsStringNavType.serializeValue("tempPassword", temporaryPassword.temporaryPassword)
                )
            )
        } else if (result is ActionResult.Error.NotFoundError)
            // Not-found is checked first so it is shown inline as a wrong code rather than as a
            // dialog.
            mutableState.update { it.copy(code = "", isCodeError = true) }
        else if (result is ActionResult.Error) {
            mutableState.update { it.copy(code = "") }
            // No dialog is shown when toDialogData returns null.
            result.toDialogData(ErrorDialogDefaults)?.let { showDialog(it) }
        }
    }
}
