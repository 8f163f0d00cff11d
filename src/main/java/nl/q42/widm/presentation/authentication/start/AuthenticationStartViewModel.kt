/*
 * Runs the authentication start screen. It keeps one view-state flow for the screen to collect,
 * and it lazily builds three child view models for the password signup, login and forgot-password
 * screens. Those children share this view model's navigator, analytics and one form view model
 * instance. Google sign-in takes two steps: openGoogleLogin refreshes the public config and sets
 * isGoogleLoginOpen, then onGoogleSignInResult takes the outcome, stores profile data, logs in to
 * the API and navigates by app state. Every failure shows a dialog in the state, which
 * onDialogDismissed clears.
 */
package nl.q42.widm.presentation.authentication.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import io.github.aakira.napier.Napier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.SetGoogleAvatarUrlUseCase
import nl.q42.widm.domain.usecase.SetProfileDisplayNameUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.SetLoggedInUseCase
import nl.q42.widm.domain.usecase.identity.GoogleLoginUseCase
import nl.q42.widm.domain.usecase.identity.PasswordLoginUseCase
import nl.q42.widm.domain.usecase.identity.PasswordSendResetTokenUseCase
import nl.q42.widm.domain.usecase.identity.PasswordSignupUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.authentication.navigateToAppState
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordFormViewModel
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel
import nl.q42.widm.presentation.authentication.password.LoginPasswordViewModel
import nl.q42.widm.presentation.authentication.password.SignupPasswordViewModel
import nl.q42.widm.presentation.explanation.detail.ExplanationType
import nl.q42.widm.signin.google.GoogleSignInResult
import nl.q42.widm.ui.authentication.destinations.LoginPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.SignupPasswordScreenDestination
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.explanation.detail.destinations.ExplanationDetailScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

/**
 * The RouteNavigator delegation sends this class's own navigateToDirection calls to the same
 * navigator object the child view models receive.
 */
class AuthenticationStartViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    private val googleLoginUseCase: GoogleLoginUseCase,
    private val setGoogleAvatarUrlUseCase: SetGoogleAvatarUrlUseCase,
    private val setProfileDisplayNameUseCase: SetProfileDisplayNameUseCase,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val getAppStateUseCase: GetAppStateUseCase,
    private val setLoggedInUseCase: SetLoggedInUseCase,
    passwordSignupUseCase: PasswordSignupUseCase,
    passwordLoginUseCase: PasswordLoginUseCase,
    passwordSendResetTokenUseCase: PasswordSendResetTokenUseCase,
    authenticationPasswordFormViewModel: AuthenticationPasswordFormViewModel,
    googleSignInClient: GoogleSignInClient,
    dialogPresenter: DialogPresenterImpl,
) : ViewModel(), RouteNavigator by navigator {
    /**
     * Each child view model is built only on first access; the screens read them through value.
     * onCleared touches all three, so any child that was never used is created there just to be
     * cleared.
     */
    val signupPasswordViewModel = lazy {
        SignupPasswordViewModel(
            navigator = navigator,
            analytics = analytics,
            refreshPublicConfigUseCase = refreshPublicConfigUseCase,
            passwordSignupUseCase = passwordSignupUseCase,
            getAppStateUseCase = getAppStateUseCase,
            authenticationPasswordFormViewModel = authenticationPasswordFormViewModel,
            setLoggedInUseCase = setLoggedInUseCase,
        )
    }

    /**
     * This child receives the same authenticationPasswordFormViewModel instance as the signup and
     * forgot-password children.
     */
    val loginPasswordViewModel = lazy {
        LoginPasswordViewModel(
            navigator = navigator,
            analytics = analytics,
            refreshPublicConfigUseCase = refreshPublicConfigUseCase,
            passwordLoginUseCase = passwordLoginUseCase,
            getAppStateUseCase = getAppStateUseCase,
            authenticationPasswordFormViewModel = authenticationPasswordFormViewModel,
            setLoggedInUseCase = setLoggedInUseCase,
        )
    }

    /**
     * Unlike the other two children, this one gets the dialog presenter. It gets no config,
     * app-state or logged-in use cases, so it never navigates by app state.
     */
    val forgotPasswordViewModel = lazy {
        ForgotPasswordViewModel(
            navigator = navigator,
            analytics = analytics,
            passwordSendResetTokenUseCase = passwordSendResetTokenUseCase,
            authenticationPasswordFormViewModel = authenticationPasswordFormViewModel,
            dialogPresenter = dialogPresenter,
        )
    }

    /**
     * The Google client is carried inside the view state. The loading, open and dialog fields
     * start at the defaults of AuthenticationStartViewState.
     */
    private val viewState = MutableStateFlow(
        AuthenticationStartViewState(
            googleSignInClient = googleSignInClient,
        ),
    )
    /**
     * Callers see only the read-only Flow type, so every state change goes through this class's
     * update calls.
     */
    val state: Flow<AuthenticationStartViewState> = viewState

    override fun onCleared() {
        // One shared try block: if an earlier clear throws, the later ones are skipped. Only a
        // message is logged, not the exception. ViewModel.clear() is not callable from here;
        // cancelling a child's scope ends its work as clearing would.
        try {
            signupPasswordViewModel.value.viewModelScope.cancel()
            loginPasswordViewModel.value.viewModelScope.cancel()
            forgotPasswordViewModel.value.viewModelScope.cancel()
        } catch (e: Exception) {
            Napier.e("Exception clearing auth viewModels")
        }
    }

    fun onGoogleSignInResult(result: GoogleSignInResult) {
        when (result) {
            is GoogleSignInResult.Success -> {
                Napier.i { "Google Credential received" }
                // Task.getResult throws if the task has not completed successfully. This branch
                // therefore depends on Success only ever wrapping a finished, successful task.
                val googleSignInAccount = result.task.result
                val token = googleSignInAccount.idToken
                // Without an ID token the API login cannot be attempted, so the code takes the
                // same error path as a failed sign-in.
                if (token != null) {
                    viewModelScope.launch {
                        // Display name and avatar are saved before the API login and without
                        // upload, so they stay stored even if the login below fails.
                        googleSignInAccount.displayName?.let {
                            setProfileDisplayNameUseCase.setDisplayName(displayName = it, upload = false)
                        }
                        googleSignInAccount.photoUrl?.let {
                            setGoogleAvatarUrlUseCase(url = it.toString())
                        }

                        // This inner result shadows the method's parameter inside the when.
                        when (val result = googleLoginUseCase(googleIdToken = token)) {
                            is ActionResult.Success -> {
                                // On success, isGoogleLoginLoading is never reset; the screen
                                // stays in its loading state until the navigation takes it away. A
                                // missing email is passed as an empty string.
                                viewModelScope.launch {
                                    setLoggedInUseCase(userEmail = googleSignInAccount.email.orEmpty())
                                    val appState = getAppStateUseCase()
                                    navigator.navigateToAppState(appState)
                                }
                            }
                            is ActionResult.Error -> {
                                // API login failure: the error is logged with its throwable, the
                                // Google error dialog is shown, and loading is cleared.
                                Napier.e("Error logging in to API with Google", result.throwable)
                                showGoogleErrorDialog()
                                viewState.update { it.copy(isGoogleLoginLoading = false) }
                            }
                        }
                    }
                } else {
                    Napier.e("Google Credential received, but no token")
                    showGoogleErrorDialog()
                    viewState.update { it.copy(isGoogleLoginLoading = false) }
                }
            }
            // A sign-in error shows the dialog. A cancel, below, only clears loading and shows
            // nothing.
            GoogleSignInResult.Error -> {
                Napier.w("Google login error")
                showGoogleErrorDialog()
                viewState.update { it.copy(isGoogleLoginLoading = false) }
            }
            GoogleSignInResult.Cancelled -> {
                Napier.w("Google login cancelled")
                viewState.update { it.copy(isGoogleLoginLoading = false) }
            }
        }
        // This runs right after the when, before any coroutine launched above has finished. So
        // isGoogleLoginOpen is cleared at once in every branch, while in the token branch the
        // loading flag changes later.
        viewState.update { it.copy(isGoogleLoginOpen = false) }
    }

    /**
     * The tag is ignored, so any dismissal clears whatever dialog is currently set.
     */
    fun onDialogDismissed(tag: Any) {
        viewState.update { it.copy(dialog = null) }
    }

    /**
     * The email button opens the signup screen, not the login screen, and is tracked, unlike
     * onLoginClicked.
     */
    fun onEmailClicked() {
        analytics.track(ClickEvent.Login.Email)
        navigateToDirection(SignupPasswordScreenDestination)
    }

    fun onLoginClicked() {
        navigateToDirection(LoginPasswordScreenDestination)
    }

    fun onDisclaimerClicked() {
        navigateToDirection(ExplanationDetailScreenDestination(ExplanationType.PRIVACY.id))
    }

    /**
     * Loading is set before the config refresh so the screen shows progress at once. On success,
     * loading stays true until onGoogleSignInResult or navigation ends it. Each call launches its
     * own refresh, so repeated taps run several.
     */
    fun openGoogleLogin() {
        analytics.track(ClickEvent.Login.Google)
        viewModelScope.launch {
            viewState.update { it.copy(isGoogleLoginLoading = true) }
            when (val result = refreshPublicConfigUseCase()) {
                is ActionResult.Success -> {
                    viewState.update { it.copy(isGoogleLoginOpen = true) }
                }
                is ActionResult.Error -> {
                    Napier.e("Error refreshing public config", result.throwable)
                    // The refresh error becomes the dialog and loading is cleared.
                    // isGoogleLoginOpen is left unchanged.
                    viewState.update { it.copy(dialog = result.toDialogData(ErrorDialogDefaults, Unit), isGoogleLoginLoading = false) }
                }
            }
        }
    }

    /**
     * This replaces any dialog already in the state and leaves the loading and open flags
     * untouched, so each caller resets loading itself.
     */
    private fun showGoogleErrorDialog() {
        viewState.update {
            it.copy(
                dialog = DialogData(
                    title = ViewStateString.Res(R.string.authentication_google_errorDialog_title),
                    description = ViewStateString.Res(R.string.authentication_google_errorDialog_description),
                    confirmButton = ViewStateString.Res(R.string.dialog_defaultOk),
                ),
            )
        }
    }
}
