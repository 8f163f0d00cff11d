package nl.q42.widm.profile

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.BackendRule
import nl.q42.widm.MainActivity
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.GetProfileResponse
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.api.user.v1.UserProfile
import obnerio.Message
import obnerio.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call

/**
 * The profile jobs (J37–J44), each from the app's start against the stand-in: an account with a
 * complete profile, logged in on the log-in screen, then taps from the dashboard's avatar.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val email = "ann@mail.example"
    private var token = ""

    private fun rpc(method: String, request: Message?, auth: String? = token) =
        backend.server.backend.call(method, Call(request?.encodeToByteArray() ?: ByteArray(0), auth))

    private fun remoteProfile(): UserProfile? = (rpc("user.v1.UserProfileService/GetProfile", null) as GetProfileResponse).profile

    private fun waitFor(text: String, description: Boolean = false) = try {
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            (if (description) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text, substring = true))
                .fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        throw e
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0].performClick()
    }

    private fun type(index: Int, text: String) =
        compose.onAllNodes(hasSetTextAction())[index].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    /** Signs up Ann (female, 30) on the stand-in, logs in on the log-in screen and opens the profile. */
    private fun openProfile(password: String = "Secret123!") {
        val signUp = rpc("identity.v1.IdentityService/PasswordSignUp", PasswordSignUpRequest(email, password)) as PasswordSignUpResponse
        token = signUp.credentials!!.userJwt
        rpc("user.v1.UserProfileService/SetProfile", SetProfileRequest("Ann", Gender.FEMALE, 30))
        logIn(password)
        // Onboarding: the notification page asks for the permission, granted here beforehand.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper()
            val next = compose.onAllNodes((hasText("Continue") or hasText("Turn on notifications")) and hasClickAction())
            if (next.fetchSemanticsNodes().isNotEmpty()) next[0].performClick()
            compose.onAllNodesWithContentDescription("Dashboard action open profile").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Dashboard action open profile").performClick()
        waitFor("Log out")
    }

    private fun logIn(password: String) {
        tap("Turn on notifications")
        tap("Already have an account?")
        waitFor("Forgot password?")
        type(0, email)
        type(1, password)
        tap("Log in")
    }

    private fun openEdit() {
        openProfile()
        tap("Edit profile")
        waitFor("Display name")
    }

    @Test
    fun j41EditGender() {
        openEdit()
        tap("Gender")
        waitFor("Save")
        tap("Female")
        tap("Male")
        tap("Save")
        waitFor("Your gender has been saved")
        assertEquals(Gender.MALE, remoteProfile()!!.gender)
    }
}
