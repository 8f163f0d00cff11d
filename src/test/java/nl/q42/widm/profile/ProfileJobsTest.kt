/*
 * Runs the profile jobs end to end: MainActivity against the in-process backend held by
 * BackendRule, with Robolectric's native graphics so drawn pixels can be read. Each test signs up
 * and sets a profile through direct RPC calls, keeps the returned user token so later rpc calls
 * are authenticated, logs in through the UI, steps through onboarding and opens the profile from
 * the dashboard. Results are then checked on the backend (remoteProfile, stored avatars, log-in
 * errors) or on screen, down to the colour at an avatar's centre. The helpers idle the main looper
 * and advance the Compose clock; without that, queued work would stall and the tap guard would
 * drop taps.
 */
package nl.q42.widm.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs
import nl.q42.widm.BackendRule
import nl.q42.widm.MainActivity
import nl.q42.widm.screen
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.storage.v1.GetAvatarUploadUrlRequest
import nl.q42.widm.api.storage.v1.GetAvatarUploadUrlResponse
import nl.q42.widm.api.user.v1.ClaimAvatarUploadRequest
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.GetProfileResponse
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.api.user.v1.UserProfile
import nl.q42.widm.presentation.pools.tap
import pbandk.Message
import pbandk.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call
import stubs.server.RpcError

/**
 * The profile jobs, each from the app's start against the stand-in: an account with a
 * complete profile, logged in on the log-in screen, then taps from the dashboard's avatar.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The backend is the outer rule, so it exists before the activity starts and outlives it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val email = "ann@mail.example"
    /**
     * Empty until openProfile stores the sign-up token; rpc sends token by default.
     */
    private var token = ""

    /**
     * A null request is sent as an empty body. auth defaults to the current token, and passing
     * null makes the call unauthenticated.
     */
    private fun rpc(method: String, request: Message?, auth: String? = token) =
        backend.server.backend.call(method, Call(request?.encodeToByteArray() ?: ByteArray(0), auth))

    /**
     * Reads the profile as the backend stores it, not as the app caches it.
     */
    private fun remoteProfile(): UserProfile? = (rpc("user.v1.UserProfileService/GetProfile", null) as GetProfileResponse).profile

    /**
     * Matches a node whose text contains [text], or whose content description equals it, so
     * described icons can be found like labels.
     */
    private fun shown(text: String) = hasText(text, substring = true) or hasContentDescription(text)

    /**
     * On timeout, prints the whole unmerged tree before rethrowing, to show what was on screen.
     */
    private fun waitFor(text: String) = try {
        compose.waitUntil(10_000) {
            // Idles the main looper on every poll so work queued there goes on while the test
            // waits.
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(shown(text)).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
        throw e
    }

    /** Taps the first clickable node showing [text], past the app's 500 ms double-tap guard. */
    private fun tap(text: String) {
        // Waits first, since the list of matches would otherwise be empty and indexing it would
        // fail.
        waitFor(text)
        compose.mainClock.advanceTimeBy(600)
        compose.onAllNodes(shown(text) and hasClickAction())[0].apply {
            // A node inside a scrollable container is scrolled into view before the click, so the
            // click hits it on screen.
            if (hasAnyAncestor(hasScrollAction()).matches(fetchSemanticsNode())) performScrollTo()
        }.performClick()
    }

    private fun type(index: Int, text: String) =
        compose.onAllNodes(hasSetTextAction())[index].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    /** A small JPEG in one colour. */
    private fun jpeg(colour: Int): ByteArray = ByteArrayOutputStream().also {
        // A 40 by 40 bitmap filled with one colour, saved as JPEG at quality 90; the lossy format
        // is why avatarShows allows a tolerance.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Waits until the image described so is drawn in [colour] (the loaded avatar, not the placeholder). */
    private fun avatarShows(description: String, colour: Int) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        // No such image yet keeps the wait going.
        val image = compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().firstOrNull() ?: return@waitUntil false
        // Reads the screen pixel at the centre of the image's window bounds.
        val pixel = image.boundsInWindow.center.let { compose.activity.screen().getPixel(it.x.toInt(), it.y.toInt()) }
        // Each of red, green and blue must be within 40 of the target. For Color.RED (255, 0, 0),
        // a pixel of (230, 20, 10) passes but the grey (128, 128, 128) does not.
        listOf(Color::red, Color::green, Color::blue).all { abs(it(pixel) - it(colour)) < 40 }
    }

    /** Signs up Ann (female, 30) on the stand-in, logs in on the log-in screen and opens the profile. */
    private fun openProfile(password: String = "Secret123!") {
        val signUp = rpc("identity.v1.IdentityService/PasswordSignUp", PasswordSignUpRequest(email, password)) as PasswordSignUpResponse
        // Stored so every later rpc call acts as Ann.
        token = signUp.credentials!!.userJwt
        // A complete profile makes the app skip profile completion after the log-in.
        rpc("user.v1.UserProfileService/SetProfile", SetProfileRequest("Ann", Gender.FEMALE, 30))
        tap("Turn on notifications") // the new-account overlay
        logIn(password)
        // Onboarding: the notification page asks for the permission, granted here beforehand.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Onboarding has several pages. Each poll clicks the first Continue or Turn on
        // notifications button, until the dashboard's Open profile button exists; 20 s leaves room
        // for all the pages.
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper()
            val next = compose.onAllNodes((hasText("Continue") or hasText("Turn on notifications")) and hasClickAction())
            // Invokes the node's click action directly rather than through tap and its clock
            // advance; a poll with no such button clicks nothing.
            next.fetchSemanticsNodes().firstOrNull()?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            compose.onAllNodes(hasContentDescription("Open profile")).fetchSemanticsNodes().isNotEmpty()
        }
        tap("Open profile")
        // Log out appears only on the profile screen, so it shows the profile has opened.
        waitFor("Log out")
    }

    private fun logIn(password: String) {
        tap("Already have an account?")
        waitFor("Forgot password?")
        // The first text field is the e-mail and the second the password.
        type(0, email)
        type(1, password)
        tap("Log in")
    }

    /** Opens the overview's [row] and waits until the overview, whose rows show the same values, has gone. */
    private fun openRow(row: String) {
        tap(row)
        waitFor("Save")
        // Waits for the editor to replace the overview, so that waiting for a value afterwards
        // does not match the overview's row instead.
        compose.waitUntil(10_000) { compose.onAllNodes(shown("Display name")).fetchSemanticsNodes().isEmpty() }
    }

    private fun openEdit() {
        openProfile()
        tap("Edit profile")
        waitFor("Display name")
    }

    @Test
    fun overviewShowsNameAndAvatarFromGetProfile() {
        openProfile()
        // Changed on the stand-in after the log-in: only GetProfile brings these to the overview.
        rpc("user.v1.UserProfileService/SetProfile", SetProfileRequest("Annie", Gender.FEMALE, 30))
        // A red avatar goes through the backend's three steps: ask for an upload for this many
        // bytes, upload the bytes under the claim id, then claim it for the profile.
        val image = jpeg(Color.RED)
        val upload = rpc("storage.v1.StorageService/GetAvatarUploadUrl", GetAvatarUploadUrlRequest(image.size)) as GetAvatarUploadUrlResponse
        backend.server.backend.upload(upload.claimId, image)
        rpc("user.v1.UserProfileService/ClaimAvatarUpload", ClaimAvatarUploadRequest(upload.claimId))
        // Going back and reopening the profile makes the screen load again, now through
        // GetProfile.
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        tap("Open profile")
        waitFor("Annie")
        // Red at the image's centre means the uploaded avatar was drawn, not the placeholder.
        avatarShows("Profile picture", Color.RED)
    }

    @Test
    fun logOutClearsTheLocalDataAndReturnsToAuthentication() {
        openProfile()
        tap("Log out")
        // The authentication screen is recognised by its Google button.
        waitFor("Continue with Google")
        // A fresh start reads the cleared stores: no session, so authentication again.
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        ActivityScenario.launch(MainActivity::class.java).use { waitFor("Continue with Google") }
    }

    @Test
    fun changeAndRemoveTheAvatar() {
        openEdit()
        // The image is written to the cache directory so that a file Uri can be returned as the
        // picker's result.
        val picked = File(compose.activity.cacheDir, "picked.jpg").apply { writeBytes(jpeg(Color.BLUE)) }
        tap("Change profile picture")
        tap("Choose photo")
        // Waits until the app has started an activity for a result, which is the picker.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Hands the file back as a successful picker result.
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        avatarShows("Profile picture", Color.BLUE)
        // The backend now holds an image under the profile's avatar path.
        assertNotNull(backend.server.backend.avatar(remoteProfile()!!.avatarPath!!))

        tap("Change profile picture")
        tap("Delete photo")
        avatarShows("No profile picture", Color.rgb(128, 128, 128)) // the placeholder icon, dimmed white on black
        // Removal on the backend may finish after the screen changes, so the test polls.
        compose.waitUntil(10_000) { remoteProfile()?.avatarPath == null }
    }

    @Test
    fun editDisplayNameRejectsATooShortName() {
        openEdit()
        tap("Display name")
        waitFor("Save")
        compose.waitUntil(10_000) { // the stored name fills the field first
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Ann"
        }
        // One letter is below the 2 to 40 range.
        type(0, "A")
        tap("Save")
        waitFor("Use 2 to 40")
        // The rejected name never reached the backend.
        assertEquals("Ann", remoteProfile()!!.displayName)
        // Trimming and collapsing the spaces should turn this into "Ann Smith".
        type(0, "  Ann   Smith ")
        tap("Save")
        waitFor("Your display name has been saved")
        waitFor("Ann Smith")
        // The whole profile is compared, so gender and age must be unchanged.
        assertEquals(UserProfile("Ann Smith", Gender.FEMALE, 30), remoteProfile())
    }

    @Test
    fun editGender() {
        openEdit()
        openRow("Gender")
        // The picker shows the current value, Female; tapping it opens the options, from which
        // Male is chosen.
        tap("Female")
        tap("Male")
        tap("Save")
        waitFor("Your gender has been saved")
        assertEquals(Gender.MALE, remoteProfile()!!.gender)
    }

    @Test
    fun editAge() {
        openEdit()
        openRow("Age")
        // Opens the age menu at the current value, 30.
        tap("30")
        // The shared tap picks the option through its click action: a touch lands by position, and
        // the menu that has just opened may still move.
        compose.tap("45")
        tap("Save")
        waitFor("Your age has been saved")
        assertEquals(45, remoteProfile()!!.age)
    }

    @Test
    fun changePasswordHandlesWrongOldAndWeakNewPasswords() {
        openEdit()
        tap("Password")
        waitFor("Current password")
        // A wrong current password together with a too-short new one: the first Save fails the
        // field checks before anything is sent.
        type(0, "Wrong123!")
        type(1, "short")
        tap("Save")
        waitFor("Not all fields are valid")
        tap("OK")
        // With a valid new password, the wrong current one is left for the backend to reject,
        // which shows as the generic error.
        type(1, "Better456!")
        tap("Save")
        waitFor("Something went wrong")
        tap("OK")
        // With the right current password the change succeeds.
        type(0, "Secret123!")
        tap("Save")
        waitFor("Your password has been changed")
        tap("Back")
        tap("Log out")
        // Logging in with the new password proves the backend stored it.
        logIn("Better456!")
        waitFor("Welcome")
    }

    @Test
    fun deleteAccount() {
        openEdit()
        // The bin in the app bar, beside the title.
        compose.mainClock.advanceTimeBy(600)
        // Takes the last clickable sibling of the "Edit profile" title.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Edit profile"))).onLast()
            .performClick()
        tap("Delete my account")
        waitFor("Continue with Google")
        // The call is expected to throw; it uses no token, and deletion should make the account's
        // credentials invalid.
        val gone = runCatching { rpc("identity.v1.IdentityService/PasswordLogin", PasswordLoginRequest(email, "Secret123!"), null) }
        // The thrown RpcError must carry the reason "invalid_credentials".
        assertEquals("invalid_credentials", (gone.exceptionOrNull() as RpcError).reason)
    }
}
