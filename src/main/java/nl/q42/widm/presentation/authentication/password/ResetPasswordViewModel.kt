/*
 * Drives a screen where a user replaces a temporary password with a new one, then gets logged in
 * and moved on. Password edits and focus changes go to the shared form view model, and every form
 * state it emits is copied into this screen's state. Submitting validates the password, refreshes
 * the public config, then changes the password. On success it marks the user logged in and routes
 * by app state. Errors become dialogs, and isLoading blocks repeat submits while an attempt runs.
 */
package nl.q42.widm.presentation.authentication.password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.SetLoggedInUseCase
import nl.q42.widm.domain.usecase.identity.PasswordChangeUseCase
import nl.q42.widm.domain.validator.PasswordValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.authentication.navigateToAppState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString
import nl.avro.demol.R

/**
 * navigateUp, showDialog and other navigation and dialog calls are delegated to the injected
 * navigator and presenter.
 */
class ResetPasswordViewModel(
    private val routeNavigator: RouteNavigator,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val passwordChangeUseCase: PasswordChangeUseCase,
    private val getAppStateUseCase: GetAppStateUseCase,
    private val formViewModel: AuthenticationPasswordFormViewModel,
    savedStateHandle: SavedStateHandle,
    private val dialogPresenter: DialogPresenterImpl,
    private val setLoggedInUseCase: SetLoggedInUseCase,
) : ViewModel(),
    RouteNavigator by routeNavigator,
    DialogPresenter by dialogPresenter {
    /**
     * Both arguments are read once at construction, and a missing one throws, so the screen cannot
     * exist without them.
     */
    private val navArgs: ResetPasswordNavArgs = ResetPasswordNavArgs(
        DestinationsStringNavType.get(savedStateHandle, "email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
        DestinationsStringNavType.get(savedStateHandle, "tempPassword")
            ?: throw RuntimeException("'tempPassword' argument is mandatory, but was not present!"),
    )

    private val mutableState: MutableStateFlow<ResetPasswordViewState> =
        MutableStateFlow(ResetPasswordViewState())
    /**
     * Exposed as a read-only Flow, so only this class writes the state.
     */
    val uiState: Flow<ResetPasswordViewState> =
        mutableState

    init {
        // Collects for the whole viewModelScope lifetime and replaces only the form part, leaving
        // isLoading as it is.
        formViewModel.formState
            .onEach { formState ->
                mutableState.update {
                    it.copy(
                        form = formState,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onPasswordChange(password: String) {
        formViewModel.updatePassword(password)
    }

    fun onPasswordFocusChanged(isFocused: Boolean) {
        formViewModel.onPasswordFocusChanged(isFocused)
    }

    fun onSubmitClicked() {
        // Taps are ignored while a request runs, so at most one password change is in flight.
        if (mutableState.value.isLoading) return

        // forceTouched marks the fields as touched, so their errors show even if the user never
        // edited them.
        formViewModel.validateForm(forceTouched = true)

        // PasswordValidator decides on the form's current password; any result but Valid shows the
        // generic validation dialog instead.
        if (PasswordValidator.validate(formViewModel.mutableFormState.value.password) == ValidationResult.Valid) {
            mutableState.update {
                it.copy(isLoading = true)
            }

            viewModelScope.launch {
                requirePublicConfigAndResetPassword()
            }
        } else {
            showDialog(
                DialogData(
                    ViewStateString.Res(R.string.dialog_defaultFormValidationError_title),
                    ViewStateString.Res(R.string.dialog_defaultFormValidationError_description),
                )
            )
        }
    }

    /**
     * The public config must refresh successfully before the password change is attempted; either
     * failure shows a dialog and clears isLoading.
     */
    private suspend fun requirePublicConfigAndResetPassword() {
        when (val result = refreshPublicConfigUseCase()) {
            is ActionResult.Success -> {
                // The temporary password from the navigation arguments is sent as the old
                // password.
                val passwordChangeResult = passwordChangeUseCase(
                    oldPassword = navArgs.tempPassword,
                    newPassword = mutableState.value.form.password,
                )

                when (passwordChangeResult) {
                    is ActionResult.Success -> {
                        // Marking the user logged in, reading the app state and navigating run in
                        // that order, so the route reflects the logged-in user.
                        viewModelScope.launch {
                            setLoggedInUseCase(userEmail = navArgs.email)
                            val appState = getAppStateUseCase()
                            routeNavigator.navigateToAppState(appState)
                        }
                    }
                    is ActionResult.Error -> {
                        // toDialogData may return null, and then no dialog is shown.
                        passwordChangeResult.toDialogData(ErrorDialogDefaults)?.let { showDialog(it) }
                    }
                }

                // Cleared after either outcome of the change, which re-enables submit.
                mutableState.update {
                    it.copy(isLoading = false)
                }
            }
            is ActionResult.Error -> {
                // The throwable is logged at debug level before the dialog is shown.
                Napier.d(result.throwable) { "Error refreshing public config" }
                result.toDialogData(ErrorDialogDefaults, Unit)?.let { showDialog(it) }
                mutableState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
