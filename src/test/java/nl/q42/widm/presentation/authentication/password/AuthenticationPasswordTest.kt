/*
 * Two checks on the password-auth screens. The first composes the real login content against a
 * LoginPasswordViewModel whose dependencies all end in recording proxies sharing one list. After
 * an empty email, a short password and a submit, both field errors must show and no dependency may
 * be reached. The second drives VerifyResetPasswordViewModel's code field with a real identity
 * repository whose client points at an unused local port. It checks only how typed input is
 * filtered.
 */
package nl.q42.widm.presentation.authentication.password

import android.app.Application
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.connectrpc.ProtocolClientConfig
import com.connectrpc.impl.ProtocolClient
import com.connectrpc.okhttp.ConnectOkHttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.avro.demol.R
import nl.q42.widm.api.identity.v1.IdentityServiceClient
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.remote.IdentityRemoteDataSource
import nl.q42.widm.data.repo.IdentityRepositoryImpl
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateFlowUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.SetLoggedInUseCase
import nl.q42.widm.domain.usecase.candidatebios.FetchCandidateBiosUseCase
import nl.q42.widm.domain.usecase.identity.PasswordLoginUseCase
import nl.q42.widm.domain.usecase.identity.PasswordResetUseCase
import nl.q42.widm.domain.usecase.identity.RestoreUserStateUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.ShouldShowOnboardingUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.glue.PbandkStrategy
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.presentation.recording
import nl.q42.widm.ui.authentication.password.AuthenticationPasswordContent
import nl.q42.widm.ui.theme.AppTheme
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AuthenticationPasswordTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Used to read the same string resources the screen shows, so the text lookups match what is
     * displayed.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun logInWithEmptyEmailAndShortPasswordShowsBothErrorsAndSendsNothing() {
        // Every proxy appends its method name before throwing. The list stays empty only if no use
        // case reached a repository.
        val calls = mutableListOf<String>()
        val restoreUserState = RestoreUserStateUseCase(recording(calls), recording(calls), recording(calls), recording(calls))
        // Real use cases wrap the proxies, so the view model is built as in the app but cannot
        // reach storage or the network.
        val viewModel = LoginPasswordViewModel(
            MyRouteNavigator(),
            recording(calls),
            RefreshPublicConfigUseCase(recording(calls)),
            PasswordLoginUseCase(recording(calls), restoreUserState),
            GetAppStateUseCase(
                GetAppStateFlowUseCase(
                    recording(calls), recording(calls),
                    ShouldShowOnboardingUseCase(IsOnboardingShownUseCase(recording(calls)), IsOnboardingWelcomeShownForCurrentUserUseCase(recording(calls))),
                )
            ),
            AuthenticationPasswordFormViewModel(),
            SetLoggedInUseCase(recording(calls), FetchPoolsUseCase(recording(calls)), FetchCandidateBiosUseCase(recording(calls))),
        )
        compose.setContent {
            // The default view state covers the first frame, before the view model's flow emits.
            val viewState by viewModel.state.collectAsState(AuthenticationPasswordViewState())
            AppTheme {
                // The secondary action and its text are not under test, so they get empty values.
                AuthenticationPasswordContent(
                    viewState = viewState,
                    scrollState = rememberScrollState(),
                    secondaryActionText = AnnotatedString(""),
                    submitButtonTitle = app.getString(R.string.loginPassword_submitButton),
                    onEmailChange = viewModel::onEmailChange,
                    onPasswordChange = viewModel::onPasswordChange,
                    onSubmitClicked = viewModel::onSubmitClicked,
                    onSecondaryActionClicked = {},
                )
            }
        }

        // The second text field, the password field, gets "short"; the email field stays empty.
        compose.onAllNodes(hasSetTextAction())[1].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("short")) }
        compose.onNodeWithText(app.getString(R.string.loginPassword_submitButton)).performClick()

        // Both the email error and the password hint must be on screen after the submit.
        compose.onNodeWithText(app.getString(R.string.formfield_email_error)).assertExists()
        compose.onNodeWithText(app.getString(R.string.formfield_password_hint)).assertExists()
        // first() reads the current state once, without keeping a collector open.
        val state = runBlocking { viewModel.state.first() }
        assertTrue(state.form.isEmailError && state.form.isPasswordError)
        // Not loading shows that validation stopped the submit before any request was started.
        assertFalse(state.isLoading)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun verifyCodeKeepsDigitsOnlyAndAtMostSix() = runBlocking {
        // Nothing listens here: a full code is sent and fails, which the field does not depend on.
        val client = ProtocolClient(ConnectOkHttpClient(OkHttpClient()), ProtocolClientConfig("http://127.0.0.1:9/", PbandkStrategy()))
        val identityLocal = IdentityLocalDataSource(app)
        val identity = IdentityRepositoryImpl(IdentityRemoteDataSource(IdentityServiceClient(client), identityLocal, ""), identityLocal)
        // Collects calls from the restore-state proxies; nothing in this test reads it back.
        val calls = mutableListOf<String>()
        // The saved-state handle supplies the "email" argument the view model reads.
        val viewModel = VerifyResetPasswordViewModel(
            MyRouteNavigator(),
            SavedStateHandle(mapOf("email" to "ann@mail.example")),
            PasswordResetUseCase(identity),
            RestoreUserStateUseCase(recording(calls), recording(calls), recording(calls), recording(calls)),
            DialogPresenterImpl(),
        )

        // Letters, spaces and dashes are dropped, so "1a2 3-4" keeps "1234".
        viewModel.onCodeChanged("1a2 3-4")
        assertEquals("1234", viewModel.state.first().code)
        // Only the first six digits are kept, so "12345678" becomes "123456".
        viewModel.onCodeChanged("12345678")
        assertEquals("123456", viewModel.state.first().code)
    }
}
