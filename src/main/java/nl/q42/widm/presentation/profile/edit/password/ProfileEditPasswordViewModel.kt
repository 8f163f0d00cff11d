/*
 * Drives the change-password screen. Text callbacks copy the input into a Compose MutableState.
 * Submit validates the new password, calls the password-change use case, and reports the outcome
 * through the dialog presenter or a snackbar. Navigation and dialogs are delegated to the injected
 * navigator and presenter. isLoading is set when a submit starts and cleared on every exit path,
 * and it makes further submits return early while one is running.
 */
package nl.q42.widm.presentation.profile.edit.password

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.identity.PasswordChangeUseCase
import nl.q42.widm.domain.validator.PasswordValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

internal class ProfileEditPasswordViewModel(
    private val navigator: RouteNavigator,
    private val dialogPresenter: DialogPresenterImpl,
    private val passwordChangeUseCase: PasswordChangeUseCase,
    private val snackbarManager: SnackbarManager,
) : RouteNavigator by navigator, DialogPresenter by dialogPresenter, ViewModel() {
    val state: MutableState<ProfileEditPasswordViewState> =
        mutableStateOf(ProfileEditPasswordViewState())

    fun onBackClicked() {
        navigateUp()
    }

    fun onOldPasswordChange(password: String) {
        state.value = state.value.copy(oldPassword = password)
    }

    fun onNewPasswordChange(password: String) {
        state.value = state.value.copy(newPassword = password)
    }

    /**
     * Leaving the new-password field checks it, as submit does.
     */
    fun onNewPasswordFocusChange(hasFocus: Boolean) {
        // Only validates once the user has typed something (newPassword is non-null), so an
        // untouched field is not marked as an error just because it lost focus.
        if (!hasFocus && state.value.newPassword != null) validateNewPassword()
    }

    fun onSubmitClicked() {
        // Guards against double submission; the flag is set first thing in the coroutine below and
        // cleared on both exit paths.
        if (state.value.isLoading) return

        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true)

            // Besides returning the result, this updates the field's error flag, so the screen
            // highlights the field when the dialog appears.
            val isNewPasswordValid = validateNewPassword()
            if (!isNewPasswordValid) {

                dialogPresenter.showDialog(
                    DialogData(
                        title = ViewStateString.Res(R.string.dialog_defaultFormValidationError_title),
                        description = ViewStateString.Res(R.string.dialog_defaultFormValidationError_description),
                    ),
                )
                // Clears loading and stops here, so the use case is never called with a locally
                // invalid password.
                state.value = state.value.copy(isLoading = false)
                return@launch
            }

            // Null fields are sent as empty strings; the old password gets no local check and is
            // left to the use case.
            val response = passwordChangeUseCase(
                oldPassword = state.value.oldPassword ?: "",
                newPassword = state.value.newPassword ?: "",
            )

            when (response) {
                is ActionResult.Error -> {
                    // If the error converts to no dialog data, nothing is shown, but loading is
                    // still reset below.
                    response.toDialogData(ErrorDialogDefaults)
                        ?.let(dialogPresenter::showDialog)
                }

                is ActionResult.Success -> {
                    snackbarManager.showSnackbar(
                        SnackBarSpec(ViewStateString.Res(R.string.profile_edit_password_success), false),
                    )
                    // On success the screen is left right after the snackbar is queued.
                    navigateUp()
                }
            }

            // Runs after either outcome, so the form becomes usable again after an error.
            state.value = state.value.copy(isLoading = false)
        }
    }

    /**
     * A null password is validated as an empty string. The error flag is set only for Invalid, and
     * true is returned only for Valid.
     */
    fun validateNewPassword(): Boolean {
        val validated = PasswordValidator.validate(
            state.value.newPassword ?: "",
        )
        state.value = state.value.copy(isNewPasswordError = validated == ValidationResult.Invalid)
        return validated == ValidationResult.Valid
    }
}
