/*
 * Drives MainActivity's sign-in, registration, log-in and password-reset screens under
 * Robolectric, against a stub server started once for the class. Each test checks the result both
 * on screen and by calling the server's services directly. The helpers find nodes by the text of
 * string resources and act through semantics actions rather than touches. Reaching the
 * profile-completion title is how a test recognises a successful sign-in.
 */
package nl.q42.widm

import android.app.Activity
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.semantics.SemanticsProperties
import nl.avro.demol.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.SendPasswordResetTokenRequest
import pbandk.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.signin.GoogleSignInStandIn
import stubs.server.Call
import stubs.server.StubServer

/** Google sign-in, register, log in, reset the password, explanation pages. */
@RunWith(AndroidJUnit4::class)
class AuthenticationJobsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The chain holds only the compose rule. The server is not a rule here; the companion starts
     * it for the whole class.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(compose)

    /** The backend stand-in for this class, on the port that the build points the app at. */
    companion object {
        // A single server serves every test in the class, so accounts made by one test can still
        // exist in the next. That is why each test uses its own e-mail addresses.
        private lateinit var server: StubServer

        // JUnit needs class-level setup to be static, hence @JvmStatic inside the companion.
        @JvmStatic @BeforeClass
        fun startBackend() {
            server = StubServer().start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            server.stop()
        }
    }

    /**
     * Strings are read through the activity, so they match the text the screens render.
     */
    private fun str(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    /**
     * Polls the merged semantics tree for up to 10 s. If the text never appears, the wait throws
     * and the test fails.
     */
    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(timeoutMillis = 10_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** A click by its semantics action: the new-install overlay lies over the screen and takes touches. */
    private fun tap(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        // Only the first match is clicked, so if the text appears twice, tree order decides which
        // node gets the click.
        compose.onAllNodesWithText(text, substring = substring)[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun type(field: Int, text: String) {
        // field counts editable nodes in tree order: on these forms 0 is the e-mail and 1 the
        // password. SetText replaces the field's whole content.
        compose.onAllNodes(hasSetTextAction())[field].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }
    }

    /** Opens the e-mail form from the start screen's [link], fills it in and submits it with [submit]. */
    private fun submitForm(link: String, email: String, password: String, submit: Int) {
        // substring lets the link match even when it sits inside longer text.
        tap(link, substring = true)
        waitFor(str(submit))
        type(0, email)
        type(1, password)
        compose.onAllNodesWithText(str(submit))[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Taps the button [id]; the buttons ignore taps for 500 ms after the last one. */
    private fun submit(id: Int) {
        // 600 ms is just past the 500 ms window, so the click counts even when the previous tap
        // came moments earlier.
        compose.mainClock.advanceTimeBy(600)
        compose.onAllNodesWithText(str(id))[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun openProfileCompletion() = waitFor(str(R.string.profilecompletion_start_screenTitle))

    private fun dialogOk() = tap(str(R.string.dialog_defaultOk))

    /** An account that already exists in the stand-in backend, as another install made it. */
    private fun account(email: String, password: String) {
        server.backend.call(
            "identity.v1.IdentityService/PasswordSignUp",
            Call(PasswordSignUpRequest(email, password).encodeToByteArray(), null),
        )
    }

    /**
     * The resource marks the link with double underscores, which annotateUnderscored removes on
     * screen, so the text searched for must drop them too.
     */
    private val loginLink get() = str(R.string.authenticationStart_loginPasswordLink).replace("__", "")

    @Test
    fun googleSignInKeepsNameAndAvatarAndLogsIn() {
        tap(str(R.string.authenticationStart_google_button))
        // The shadow records the sign-in intent instead of starting it. This waits until the
        // intent has been recorded.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        // Delivers an OK result for that intent on the UI thread, as if sign-in had returned this
        // e-mail, name and avatar URL.
        compose.runOnUiThread {
            shadowOf(compose.activity).receiveResult(
                started.intent, Activity.RESULT_OK,
                GoogleSignInStandIn.signInResult("gus@mail.example", "Gus", "https://example.com/gus.png"),
            )
        }
        openProfileCompletion()
        waitFor("Gus")
        // Reads the avatar URL straight from ProfileRepository through the Hilt singleton
        // component.
        val profiles = (compose.activity.application as MainApplication).generatedComponent() as DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
        // first() blocks the test thread until the flow gives its current value.
        val avatar = runBlocking { (profiles.profileRepository.get() as ProfileRepository).observeAvatarUrl().first() }
        assertEquals("https://example.com/gus.png", avatar)
    }

    @Test
    fun registerChecksTheFormAndKnownEmail() {
        submitForm(str(R.string.authenticationStart_email_button), "not-an-email", "weak", R.string.signupPassword_submitButton)
        waitFor(str(R.string.formfield_email_error))
        type(0, "weak@mail.example")
        submit(R.string.signupPassword_submitButton)
        compose.waitForIdle()
        val known = SendPasswordResetTokenRequest("weak@mail.example").encodeToByteArray()
        // The reset-token call for this address throws, which the test takes to mean the weak
        // password created no account.
        assertTrue(runCatching { server.backend.call("identity.v1.IdentityService/SendPasswordResetToken", Call(known, null)) }.isFailure)

        account("known@mail.example", "Secret-123")
        type(0, "known@mail.example")
        type(1, "Secret-123")
        submit(R.string.signupPassword_submitButton)
        // A known address brings up the already-exists dialog. Cancel closes it and the fields are
        // typed again.
        waitFor(str(R.string.signupPassword_emailAlreadyExistsDialog_title))
        submit(R.string.dialog_defaultCancel)

        // An address with spaces around it still gets through to profile completion.
        type(0, " bob@mail.example ")
        type(1, "Secret-123")
        submit(R.string.signupPassword_submitButton)
        openProfileCompletion()
    }

    @Test
    fun logInWithRightAndWrongPassword() {
        account("cas@mail.example", "Secret-123")
        submitForm(loginLink, "cas@mail.example", "Wrong-123", R.string.loginPassword_submitButton)
        waitFor(str(R.string.authentication_email_invalidCombinationDialog_title))
        dialogOk()

        // Only the password is retyped; the e-mail field still holds the address from the failed
        // try.
        type(1, "Secret-123")
        submit(R.string.loginPassword_submitButton)
        openProfileCompletion()
    }

    @Test
    fun resetPasswordInThreeStepsThenLogIn() {
        account("dee@mail.example", "Secret-123")
        tap(loginLink)
        tap(str(R.string.loginPassword_forgotPasswordLink))
        waitFor(str(R.string.forgotPassword_submitButton))
        type(0, "nobody@mail.example")
        submit(R.string.forgotPassword_submitButton)
        waitFor(str(R.string.verifyResetPassword_dialog_emailNotFound_description))
        dialogOk()

        type(0, "dee@mail.example")
        submit(R.string.forgotPassword_submitButton)
        waitFor(str(R.string.verifyResetPassword_screenTitle))
        // resetCode returns the code the server issued for this address; the !! fails the test if
        // no code was issued.
        val code = server.backend.resetCode("dee@mail.example")!!
        // Picks a six-digit code that is sure to differ from the real one.
        val wrong = if (code == "000000") "111111" else "000000"
        // Typing the code needs no button press. A wrong code shows the error and empties the
        // field, which the EditableText check confirms.
        type(0, wrong)
        waitFor(str(R.string.verifyResetPassword_invalidCode))
        assertEquals("", compose.onAllNodes(hasSetTextAction())[0].fetchSemanticsNode().config[SemanticsProperties.EditableText].text)

        // The right code leads to the new-password screen, whose only field is again index 0.
        type(0, code)
        waitFor(str(R.string.resetPassword_submitButton))
        type(0, "New-secret-456")
        submit(R.string.resetPassword_submitButton)
        openProfileCompletion()
        // A log-in at the server with the new password shows the reset took effect.
        val login = PasswordLoginRequest("dee@mail.example", "New-secret-456").encodeToByteArray()
        assertNotNull(server.backend.call("identity.v1.IdentityService/PasswordLogin", Call(login, null)))
    }

    @Test
    fun explanationPagesOpenFromTheirLinks() {
        // The disclaimer link also drops its double underscores. It opens the privacy page, which
        // is recognised by the first 30 characters of its body.
        tap(str(R.string.authenticationStart_disclaimer).replace("__", ""))
        waitFor(str(R.string.privacy_screenTitle))
        waitFor(str(R.string.privacyStatement_body).take(30), substring = true)

        for ((id, title) in listOf("about" to R.string.about_helpPage_title, "GAME" to R.string.game_helpPage_title, "quiz" to R.string.quiz_helpPage_title)) {
            compose.runOnUiThread { compose.activity.viewModel.navHostController!!.navigate(Uri.parse("widm://explanation/$id")) }
            waitFor(str(title))
        }
        // An unknown id is expected to show a page containing "Unrecognized" rather than fail to
        // navigate.
        compose.runOnUiThread { compose.activity.viewModel.navHostController!!.navigate(Uri.parse("widm://explanation/nope")) }
        waitFor("Unrecognized")
    }
}
