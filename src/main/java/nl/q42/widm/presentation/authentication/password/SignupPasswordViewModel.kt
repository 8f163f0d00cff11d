/*
 * Drives the e-mail and password sign-up screen. Field edits and focus changes go to a shared form
 * view model, and its formState is copied into this screen's state. Submitting validates the form,
 * refreshes the public config and then creates the account. On success the user is marked logged
 * in with the e-mail and sent to the screen for the current app state. Failures show a dialog, and
 * isLoading blocks repeat submits until the sign-up path ends.
 */
package nl.q42.widm.presentation.authentication.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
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
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.SetLoggedInUseCase
import nl.q42.widm.domain.usecase.identity.PasswordSignupUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.authentication.navigateToAppState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class SignupPasswordViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val passwordSignupUseCase: PasswordSignupUseCase,
    private val getAppStateUseCase: GetAppStateUseCase,
    private val authenticationPasswordFormViewModel: AuthenticationPasswordFormViewModel,
    private val setLoggedInUseCase: SetLoggedInUseCase,
) : ViewModel(), RouteNavigator by navigator {
    private val mutableState = MutableStateFlow(
        AuthenticationPasswordViewState()
    )
    /**
     * Exposed as a read-only Flow so that only this class writes the state.
     */
    val state: Flow<AuthenticationPasswordViewState> = mutableState

    init {
        // Copies every form emission into the view state for as long as viewModelScope lives, so
        // the form read at submit time is the latest one.
        authenticationPasswordFormViewModel.formState
            .onEach { formState ->
                mutableState.update { it.copy(form = formState) }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun requirePublicConfigAndSignUp() {
        // The public config must be available before an account can be created
        when (val result = refreshPublicConfigUseCase()) {
            is ActionResult.Error -> {
                Napier.d(result.throwable) { "Error refreshing public config" }
                // Clears loading and shows an error dialog; the return below skips the sign-up, so
                // the account is never created without a refreshed config.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        dialog = result.toDialogData(ErrorDialogDefaults, Unit)
                    )
                }
                return
            }

            is ActionResult.Success -> {}
        }

        // The form is read once, so edits made while the request runs do not change the e-mail and
        // password sent or the e-mail later marked as logged in.
        val form = mutableState.value.form
        val actionResult = passwordSignupUseCase(form.email, form.password)
        when (actionResult) {
            is ActionResult.Error.AlreadyExistsError -> {
                // This branch must stay above the general Error branch because when picks the
                // first matching case; its tag is what onDialogConfirmed checks.
                mutableState.update {
                    it.copy(
                        dialog = DialogData(
                            title = ViewStateString.Res(R.string.signupPassword_emailAlreadyExistsDialog_title),
                            description = ViewStateString.Res(R.string.signupPassword_emailAlreadyExistsDialog_description),
                            confirmButton = ViewStateString.Res(R.string.signupPassword_emailAlreadyExistsDialog_confirmButton),
                            dismissButton = ViewStateString.Res(R.string.dialog_defaultCancel),
                            tag = "login_dialog_tag"
                        ),
                    )
                }
            }

            is ActionResult.Error -> {
                mutableState.update {
                    it.copy(
                        dialog = actionResult.toDialogData(ErrorDialogDefaults)
                    )
                }
            }

            is ActionResult.Success -> {
                // Runs in its own coroutine, so isLoading is cleared below without waiting for
                // login and navigation to finish.
                viewModelScope.launch {
                    setLoggedInUseCase(form.email)
                    navigator.navigateToAppState(getAppStateUseCase())
                }
            }
        }

        // Reached after every sign-up outcome; the config-error path returned earlier with its own
        // reset.
        mutableState.update {
            it.copy(isLoading = false)
        }
    }

    fun onScreenStarted() {
        analytics.track(PageEvent.Registratie.MailRegistratie)
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onEmailChange(email: String) {
        authenticationPasswordFormViewModel.updateEmail(email)
    }

    fun onPasswordChange(password: String) {
        authenticationPasswordFormViewModel.updatePassword(password)
    }

    fun onEmailFocusChanged(isFocused: Boolean) {
        authenticationPasswordFormViewModel.onEmailFocusChanged(isFocused)
    }

    fun onPasswordFocusChanged(isFocused: Boolean) {
        authenticationPasswordFormViewModel.onPasswordFocusChanged(isFocused)
    }

    /**
     * Returns true to the authentication start screen, which then starts the Google sign-in.
     */
    fun onGoogleClicked() {
        navigateBackWithResult(true)
    }

    /**
     * Clears whatever dialog is shown; the tag is ignored here.
     */
    fun onDialogDismissed(tag: Any) {
        mutableState.update { it.copy(dialog = null) }
    }

    /**
     * The e-mail-already-exists dialog offers to sign in with Google instead.
     */
    fun onDialogConfirmed(tag: Any) {
        // Dismisses first, so the dialog is cleared before any navigation back; other tags only
        // close the dialog.
        onDialogDismissed(tag)
        if (tag == "login_dialog_tag") onGoogleClicked()
    }

    fun onSubmitClicked() {
        // Ignores taps while a sign-up is running.
        if (mutableState.value.isLoading) return

        // When validation fails, nothing here changes and no request starts.
        if (authenticationPasswordFormViewModel.validateForm(true)) {
            // Set before launching, so a second tap sees it at once and returns early.
            mutableState.update { it.copy(isLoading = true) }
            viewModelScope.launch {
                requirePublicConfigAndSignUp()
            }
        }
    }
}
