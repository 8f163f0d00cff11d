/*
 * Drives MainActivity end to end against the backend held by BackendRule, covering profile
 * completion after a first log-in and the onboarding pages after it. Accounts are created by
 * calling the backend's RPC methods directly with encoded pbandk messages. The UI then logs in
 * through the start screen. For profile completion, the values the UI sent are read back from a
 * fresh log-in response. The rule chain makes the backend the outer rule, so it is set up before
 * the activity launches and torn down after it. tap advances the Compose main clock after each
 * click so the app's repeat-tap guard does not swallow the next tap.
 */
package nl.q42.widm.presentation.profilecompletion

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordLoginResponse
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import pbandk.Message
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.BackendRule
import nl.q42.widm.MainActivity
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.SetProfileRequest
import pbandk.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.Call

/** Profile completion and onboarding, after a log-in with e-mail and password. */
@RunWith(AndroidJUnit4::class)
class ProfileCompletionAndOnboardingTest {
    private companion object {
        /**
         * The same password serves for sign-up and log-in in both tests.
         */
        const val PASSWORD = "secret12!"
    }

    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun completeProfileSendsNameGenderAndAgeThenOnboards() {
        // The account is created on the backend only; the UI takes no part in sign-up and just
        // logs in.
        rpc("identity.v1.IdentityService/PasswordSignUp", PasswordSignUpRequest("ann@mail.example", PASSWORD))
        logIn("ann@mail.example")
        waitForText("Your profile")

        // One letter is below the 2 to 40 range, so Continue must show the validation message and
        // stay on the step.
        typeName("A")
        tap("Continue")
        waitForText("Use 2 to 40 letters, digits, spaces, - _ or '")

        // The name has leading, trailing and repeated inner spaces; the final assertion expects
        // "Ann Smith", so the name must be trimmed and the spaces collapsed before it is sent.
        typeName(" Ann   Smith ")
        tap("Continue")
        waitForText("What is your gender?")
        // Continue with no gender chosen shows a dialog, which OK closes before the choice is
        // made.
        tap("Continue")
        waitForText("Please choose your gender to continue.")
        tap("OK")
        tap("Choose your gender")
        tap("Female")
        tap("Continue")

        waitForText("How old are you?")
        tap("Choose your age")
        // 42 may lie outside the visible part of the list, so it is scrolled into view first; tap
        // does not scroll.
        compose.onNodeWithText("42").performScrollTo().performClick()
        tap("Continue")

        // Reaching the first onboarding page means the age step finished and the profile was
        // saved.
        waitForText("Suspect the candidates")
        // A new log-in returns the stored user state, which is how the test reads back what the UI
        // saved.
        val login = rpc("identity.v1.IdentityService/PasswordLogin", PasswordLoginRequest("ann@mail.example", PASSWORD))
        val profile = (login as PasswordLoginResponse).userState!!.profile!!
        assertEquals(listOf("Ann Smith", Gender.FEMALE, 42), listOf(profile.displayName, profile.gender, profile.age))
    }

    @Test
    fun onboardingPagesLeadToTheDashboardAndDoNotShowAgain() {
        val signUp = rpc("identity.v1.IdentityService/PasswordSignUp", PasswordSignUpRequest("bo@mail.example", PASSWORD))
        // The profile is set directly with the sign-up's token, so this account skips profile
        // completion and goes straight to onboarding.
        rpc("user.v1.UserProfileService/SetProfile", SetProfileRequest("Bo", Gender.MALE, 30), (signUp as PasswordSignUpResponse).credentials!!.userJwt)
        // Notifications are reported as disabled, so the notifications page appears and its button
        // asks for the permission.
        shadowOf(compose.activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        logIn("bo@mail.example")

        waitForText("Welcome")
        // The welcome page is expected to show the profile's display name.
        waitForText("Bo")
        waitForText("Suspect the candidates")
        tap("Continue")
        waitForText("Stay up to date")
        tap("Turn on notifications")
        // Robolectric records the permission request instead of showing a dialog. The test checks
        // that only POST_NOTIFICATIONS was asked for, then answers "granted" itself.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The dashboard is recognised by a route starting with "dashboard", not by any text on
        // screen.
        compose.waitUntil(10_000) { compose.activity.viewModel.navHostController?.currentDestination?.route?.startsWith("dashboard") == true }
        // A second launch reads the persisted state; a start route other than "onboarding" shows
        // that finishing onboarding was stored.
        ActivityScenario.launch(MainActivity::class.java).use { next ->
            next.onActivity { assertNotEquals("onboarding", it.viewModel.startRoute.route) }
        }
    }

    /**
     * Calls the backend in-process, without the network; a null token makes an unauthenticated
     * call.
     */
    private fun rpc(method: String, request: Message, token: String? = null) =
        backend.server.backend.call(method, Call(request.encodeToByteArray(), token))

    /** Closes the new-account overlay and logs in with [email] through the start screen's log-in link. */
    private fun logIn(email: String) {
        // The overlay for a new install is closed through its notifications button.
        compose.onNodeWithText("Turn on notifications").performClick()
        compose.onNodeWithText("Already have an account? Log in").performClick()
        // Relies on node order: the first field with a set-text action is the e-mail and the
        // second is the password.
        compose.onAllNodes(hasSetTextAction())[0].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(email)) }
        compose.onAllNodes(hasSetTextAction())[1].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(PASSWORD)) }
        // onNode fails if more than one node matches, so the click action narrows the match to the
        // button.
        compose.onNode(hasText("Log in") and hasClickAction()).performClick()
    }

    /** Taps [text] and lets the buttons' 500 ms repeat-tap guard pass. */
    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        // 600 ms clears the 500 ms guard with some margin.
        compose.mainClock.advanceTimeBy(600)
    }

    /**
     * onNode requires exactly one text field on screen, which the name steps have.
     */
    private fun typeName(name: String) =
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(name)) }

    /**
     * Polls the merged tree for up to 10 s until at least one node shows the exact text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(timeoutMillis = 10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
