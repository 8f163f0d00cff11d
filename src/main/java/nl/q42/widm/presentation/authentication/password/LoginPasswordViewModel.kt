/*
 * Drives a login screen where the user enters an email and password. Field edits and focus changes
 * are passed to a shared form view model, and its form state is copied into this screen's state
 * together with a password hint flag. Submitting validates the form, sets a loading flag,
 * refreshes the public config and then tries the password login. A successful login records the
 * email and navigates according to the current app state. Error results are shown as a dialog in
 * state, which dismissDialog clears.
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
import nl.q42.widm.domain.usecase.identity.PasswordLoginUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.authentication.navigateToAppState
import nl.q42.widm.ui.authentication.destinations.ForgotPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.SignupPasswordScreenDestination
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class LoginPasswordViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val passwordLoginUseCase: PasswordLoginUseCase,
    private val getAppStateUseCase: GetAppStateUseCase,
    private val authenticationPasswordFormViewModel: AuthenticationPasswordFormViewModel,
    private val setLoggedInUseCase: SetLoggedInUseCase,
) : ViewModel(),
    RouteNavigator by navigator {

    /**
     * Only this class writes the state; it is exposed below as a plain Flow.
     */
    private val _state = MutableStateFlow(AuthenticationPasswordViewState())
    val state: Flow<AuthenticationPasswordViewState> = _state

    init {
        // This runs for the view model's lifetime. Each form emission replaces the stored form, so
        // the login step reads the latest email and password from _state. showPasswordHint follows
        // the form's password error flag.
        authenticationPasswordFormViewModel.formState
            .onEach { formViewState ->
                _state.update {
                    it.copy(
                        form = formViewState,
                        showPasswordHint = formViewState.isPasswordError,
                    )
                }
            }.launchIn(viewModelScope)
    }

    private suspend fun requirePublicConfigAndLogin() {
        // Login only goes ahead after a Success here. An Error result clears loading and shows a
        // dialog built from that result before returning.
        val publicConfigResult = refreshPublicConfigUseCase()

        if (publicConfigResult !is ActionResult.Success) {
            if (publicConfigResult is ActionResult.Error) {
                Napier.d(publicConfigResult.throwable) { "Error refreshing public config" }
                _state.update {
                    it.copy(
                        isLoading = false,
                        dialog = publicConfigResult.toDialogData(ErrorDialogDefaults, Unit),
                    )
                }
            }
            return
        }

        // The credentials are read from the copied form state after the config refresh, not
        // captured when submit was pressed.
        val email = _state.value.form.email
        val password = _state.value.form.password

        val result = passwordLoginUseCase(
            email = email,
            password = password,
        )

        if (result is ActionResult.Success) {
            // Recording the email and navigating run in their own coroutine. The app state fetched
            // here decides the destination.
            viewModelScope.launch {
                setLoggedInUseCase(userEmail = email)
                navigator.navigateToAppState(getAppStateUseCase())
            }
        } else if (result is ActionResult.Error) {
            // UnAuthorized gets the invalid-combination dialog; any other error gets the generic
            // error dialog.
            if (result is ActionResult.Error.UnAuthorized) {
                _state.update {
                    it.copy(
                        dialog = DialogData(
                            title = ViewStateString.Res(R.string.authentication_email_invalidCombinationDialog_title),
                            description = ViewStateString.Res(R.string.authentication_email_invalidCombinationDialog_description),
                        ),
                    )
                }
            } else {
                _state.update {
                    it.copy(
                        dialog = DialogData(
                            title = ViewStateString.Res(R.string.dialog_defaultError_title),
                            description = ViewStateString.Res(R.string.dialog_defaultError_description),
                        ),
                    )
                }
            }
        }

        // This line is reached after both success and login errors, so loading stops whatever the
        // login result.
        _state.update { it.copy(isLoading = false) }
    }

    /**
     * The tag is ignored, and any call clears the single dialog slot.
     */
    fun dismissDialog(tag: Any) {
        _state.update { it.copy(dialog = null) }
    }

    fun onScreenStarted() {
        analytics.track(PageEvent.Login.LoginEmail)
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
     * Swaps this screen for sign-up, so a result from sign-up goes back to the start screen.
     */
    fun onSignupClicked() {
        navigateToDirection(SignupPasswordScreenDestination, removeCurrentFromBackstack = true)
    }

    fun onForgotPasswordClicked() {
        navigateToDirection(ForgotPasswordScreenDestination)
    }

    fun onSubmitClicked() {
        // This blocks duplicate submits while a request is running, because isLoading stays true
        // until the login step resets it.
        if (_state.value.isLoading) return

        // An invalid form returns before loading is set, so no request is made.
        if (!authenticationPasswordFormViewModel.validateForm(forceTouched = true)) {
            return
        }

        _state.update { it.copy(isLoading = true) }

        // The refresh and login run in a coroutine, so this method returns immediately.
        viewModelScope.launch { requirePublicConfigAndLogin() }
    }
}
