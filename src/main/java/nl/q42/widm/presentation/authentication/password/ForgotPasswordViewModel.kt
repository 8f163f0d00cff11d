/*
 * Runs the forgot-password screen. The injected form view model owns the e-mail field, and each of
 * its form states is copied into this model's state, which the screen observes. Submitting checks
 * the e-mail against a pattern, then requests a reset token while a loading flag is set. Success
 * opens code verification for that address, and errors end in dialogs.
 */
package nl.q42.widm.presentation.authentication.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.identity.PasswordSendResetTokenUseCase
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.authentication.destinations.VerifyResetPasswordScreenDestination
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    private val passwordSendResetTokenUseCase: PasswordSendResetTokenUseCase,
    private val authenticationPasswordFormViewModel: AuthenticationPasswordFormViewModel,
    private val dialogPresenter: DialogPresenter
) : ViewModel(), RouteNavigator by navigator, DialogPresenter by dialogPresenter {

    /**
     * Only this class writes the screen state.
     */
    private val state = MutableStateFlow(ForgotPasswordViewState())

    val uiState: Flow<ForgotPasswordViewState> = state

    init {
        // Copies every form update into the screen state for the view model's lifetime, so the
        // e-mail and field errors follow the form.
        authenticationPasswordFormViewModel.formState.onEach { formState ->
            state.update { it.copy(form = formState) }
        }.launchIn(viewModelScope)
    }

    fun onScreenStarted() {
        analytics.track(PageEvent.Login.WachtwoordVergeten)
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onEmailChange(email: String) {
        authenticationPasswordFormViewModel.updateEmail(email)
    }

    fun onEmailFocusChanged(isFocused: Boolean) {
        authenticationPasswordFormViewModel.onEmailFocusChanged(isFocused)
    }

    /**
     * Goes on to the code entry for the e-mail in the form, without requesting a new code.
     */
    fun onSkipClicked() {
        // The e-mail goes through unchecked here, so it may be empty or malformed.
        navigator.navigateToDirection(VerifyResetPasswordScreenDestination(state.value.form.email))
    }

    fun onSubmitClicked() {
        // Ignores taps while a request runs, so only one token request is in flight.
        if (state.value.isLoading) return
        // Marks all fields as touched, so errors also show on fields the user never focused.
        authenticationPasswordFormViewModel.validateForm(forceTouched = true)

        // Validate form: the entered value has to be an e-mail address
        val formState = authenticationPasswordFormViewModel.mutableFormState.value
        val validationResult = if (
            Regex("^[a-zA-Z0-9.!#\$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$")
                .matches(formState.email)
        ) ValidationResult.Valid else ValidationResult.Invalid
        if (validationResult != ValidationResult.Valid) {
            showDialog(
                DialogData(
                    title = ViewStateString.Res(R.string.dialog_defaultFormValidationError_title),
                    description = ViewStateString.Res(R.string.dialog_defaultFormValidationError_description)
                )
            )
            // The state is left as it is, so the user can correct the field and submit again.
            return
        }

        // Submit
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The e-mail is read again from the state, not from the form value checked above.
            val result = passwordSendResetTokenUseCase.invoke(state.value.form.email)
            // Cleared before branching, so every outcome re-enables submitting.
            state.update { it.copy(isLoading = false) }

            when (result) {
                is ActionResult.Success -> {
                    val destination =
                        VerifyResetPasswordScreenDestination(state.value.form.email)
                    navigator.navigateToDirection(destination)
                }

                is ActionResult.Error.NotFoundError -> {
                    // An unknown address gets its own message rather than the generic error text.
                    showDialog(
                        DialogData(
                            title = ViewStateString.Res(R.string.dialog_defaultError_title),
                            description = ViewStateString.Res(R.string.verifyResetPassword_dialog_emailNotFound_description)
                        )
                    )
                }

                is ActionResult.Error -> {
                    // If the mapping returns null, no dialog is shown.
                    result.toDialogData(ErrorDialogDefaults)
                        ?.let { showDialog(dialogData = it) }
                }
            }
        }
    }
}
