package nl.q42.widm

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.SetProfileRequest
import obnerio.encodeToByteArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import stubs.server.Call
import stubs.server.StubServer

/**
 * The app shell (start route, config, overlays, drawer) run from MainActivity against the backend
 * stand-in, whose data files are copied to a temporary folder so a test can change config.json.
 * The application is created at the first launch, after the stand-in has set the base URL.
 */
@RunWith(AndroidJUnit4::class)
class AppShellTest {
    private val dataDir = File("target/shell-data-${System.nanoTime()}")
    private val data = object : ExternalResource() {
        override fun before() {
            File("stubs/server/data").copyRecursively(dataDir)
            System.setProperty(StubServer.DATA_PROPERTY, dataDir.path)
        }

        override fun after() {
            System.clearProperty(StubServer.DATA_PROPERTY)
            dataDir.deleteRecursively()
        }
    }
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(data).around(backend).around(compose)

    @After
    fun close() = scenarios.forEach { it.close() }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    private fun startRoute(scenario: ActivityScenario<MainActivity>): String {
        var route = ""
        scenario.onActivity { route = it.viewModel.startRoute.route }
        return route
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        compose.onNode(hasText(text, substring) and hasClickAction()).performClick()
    }

    private fun type(index: Int, text: String) =
        compose.onAllNodes(hasSetTextAction())[index].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    private fun config(edit: (String) -> String) {
        val file = File(dataDir, "config.json")
        file.writeText(edit(file.readText()))
    }

    private var token = ""

    /** An account with a complete profile at the stand-in, then logged in on the screens. */
    private fun logIn(withProfile: Boolean = true): ActivityScenario<MainActivity> {
        val stand = backend.server.backend
        val signUp = stand.call(
            "identity.v1.IdentityService/PasswordSignUp",
            Call(PasswordSignUpRequest("ann@mail.example", "secret-12").encodeToByteArray(), null),
        ) as PasswordSignUpResponse
        token = signUp.credentials!!.userJwt
        if (withProfile) stand.call(
            "user.v1.UserProfileService/SetProfile",
            Call(SetProfileRequest("Ann", Gender.FEMALE, 30).encodeToByteArray(), signUp.credentials!!.userJwt),
        )
        val scenario = launch()
        tap("Turn on notifications")
        tap("Already have an account?", substring = true)
        waitFor("Forgot password?")
        type(0, "ann@mail.example")
        type(1, "secret-12")
        tap("Log in")
        return scenario
    }

    /** Goes through onboarding, closing it on its notification page. */
    private fun passOnboarding() {
        tap(app("onboarding_notification_button"))
        onDashboard()
    }

    private fun onDashboard() = compose.waitUntil(10_000) {
        compose.onAllNodes(hasContentDescription(app("dashboard_action_openProfile_accessibility"))).fetchSemanticsNodes().isNotEmpty()
    }

    private fun app(name: String): String {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.getString(context.resources.getIdentifier(name, "string", context.packageName))
    }

    private fun gone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
    }

    /** Stops and starts the activity, as when the user leaves the app and comes back. */
    private fun leaveAndReturn(scenario: ActivityScenario<MainActivity>) {
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    private fun remoteConfig(values: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        compose.waitUntil(10_000) { task.isComplete }
    }

    /** J1 and the start: log-in through the stand-in reaches the dashboard, where the next start goes. */
    @Test
    fun logInReachesTheDashboardThroughOnboardingAndStartsThereNext() {
        logIn()
        waitFor(app("onboarding_game_title"))
        scenarios.removeLast().close()
        assertEquals("onboarding", startRoute(launch()))
        passOnboarding()
        scenarios.removeLast().close()
        assertEquals("dashboard", startRoute(launch()))
        onDashboard()
    }

    /** J1: a logged-in user without a complete profile starts at profile completion. */
    @Test
    fun incompleteProfileStartsAtProfileCompletion() {
        logIn(withProfile = false)
        waitFor(app("profilecompletion_start_screenTitle"))
        scenarios.removeLast().close()
        assertEquals("profileCompletion", startRoute(launch()))
        waitFor(app("profilecompletion_start_screenTitle"))
    }

    /** J3: a minimum version above the app's asks for an update; the season-over flag thanks. */
    @Test
    fun remoteConfigGatesShowTheirOverlays() {
        launch().close()
        try {
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 450030L, "block_app_with_thanks_for_playing_screen" to false))
            val update = launch()
            waitFor(app("appUpdate_title"))
            update.close()
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 0L, "block_app_with_thanks_for_playing_screen" to true))
            launch()
            waitFor(app("thankYouOverlay_title"))
            assertEquals(0, compose.onAllNodes(hasText(app("appUpdate_title"))).fetchSemanticsNodes().size)
        } finally {
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 0L, "block_app_with_thanks_for_playing_screen" to false))
        }
    }

    /** J5: the new-account overlay shows on the first start only. */
    @Test
    fun newAccountOverlayShowsOnce() {
        launch()
        waitFor(app("newAccountOverlay_title"))
        tap(app("newAccountOverlay_button"))
        gone(app("newAccountOverlay_title"))
        scenarios.removeLast().close()
        launch()
        waitFor("Continue with Google")
        assertEquals(0, compose.onAllNodes(hasText(app("newAccountOverlay_title"))).fetchSemanticsNodes().size)
    }
}
