package nl.q42.widm

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import pbandk.encodeToByteArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call

/**
 * The app shell (start route, config, overlays, drawer) run from MainActivity against the backend
 * stand-in, whose data files are copied to a temporary folder so a test can change config.json.
 * The application is created at the first launch, after the stand-in has set the base URL.
 */
@RunWith(AndroidJUnit4::class)
class AppShellTest {
    private val data = StubDataCopy()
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
        data.config.writeText(edit(data.config.readText()))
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

    /** The start: log-in through the stand-in reaches the dashboard, where the next start goes. */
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

    /** A logged-in user without a complete profile starts at profile completion. */
    @Test
    fun incompleteProfileStartsAtProfileCompletion() {
        logIn(withProfile = false)
        waitFor(app("profilecompletion_start_screenTitle"))
        scenarios.removeLast().close()
        assertEquals("profileCompletion", startRoute(launch()))
        waitFor(app("profilecompletion_start_screenTitle"))
    }

    /** The config is fetched again every 60 s and when the app comes back; the changed file shows. */
    @Test
    fun changedConfigShowsAfterAMinuteAndWhenTheAppComesBack() {
        val scenario = launch()
        tap("Turn on notifications")
        gone(app("newAccountOverlay_title"))
        config { it.replace("\"enabled\": false", "\"enabled\": true") }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        waitFor(app("panicOverlay_title"))
        config { it.replace("\"enabled\": true", "\"enabled\": false") }
        leaveAndReturn(scenario)
        gone(app("panicOverlay_title"))
    }

    /** A stage name the app doesn't know reads as no stage: the quiz has no question, nothing crashes. */
    @Test
    fun unknownQuestionStageShowsNoQuestion() {
        val scenario = logIn()
        passOnboarding()
        config { it.replace("QUESTION_STAGE_AVAILABLE", "QUESTION_STAGE_PAUSED") }
        leaveAndReturn(scenario)
        openDrawer()
        tap(app("menu_quiz"))
        waitFor(app("quiz_noQuestion_title"))
    }

    /** A minimum version above the app's asks for an update; the season-over flag thanks and logs out. */
    @Test
    fun remoteConfigGatesShowTheirOverlays() {
        val user = logIn()
        waitFor(app("onboarding_game_title"))
        try {
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 450030L, "block_app_with_thanks_for_playing_screen" to false))
            leaveAndReturn(user)
            waitFor(app("appUpdate_title"))
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 0L, "block_app_with_thanks_for_playing_screen" to true))
            leaveAndReturn(user)
            waitFor(app("thankYouOverlay_title"))
            assertEquals(0, compose.onAllNodes(hasText(app("appUpdate_title"))).fetchSemanticsNodes().size)
            compose.waitUntil(10_000) {
                var route: String? = null
                user.onActivity { route = it.viewModel.navHostController?.currentDestination?.route }
                route?.startsWith("authentication") == true
            }
            user.close()
            assertEquals("authentication", startRoute(launch()))
        } finally {
            remoteConfig(mapOf("adroid_min_supported_app_version_code" to 0L, "block_app_with_thanks_for_playing_screen" to false))
        }
    }

    /** Panic mode shows its overlay; retry fetches the config again and it goes. */
    @Test
    fun panicModeRetryRefetches() {
        config { it.replace("\"enabled\": false", "\"enabled\": true") }
        launch()
        tap(app("newAccountOverlay_button"))
        gone(app("newAccountOverlay_title"))
        waitFor(app("panicOverlay_title"))
        config { it.replace("\"enabled\": true", "\"enabled\": false") }
        tap(app("panicOverlay_button"))
        gone(app("panicOverlay_title"))
    }

    /** The new-account overlay shows on the first start only. */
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

    private fun calculated(extra: String = "") = config {
        it.replace("\"firstEpisodeId\": 1,", "\"firstEpisodeId\": 1, \"lastCalculatedEpisode\": {\"episodeId\": 1, \"maxScore\": 100}, " +
            "\"pastEpisodes\": [{\"episodeId\": 1, \"episodeResult\": {}}], $extra")
    }

    private fun vote() = backend.server.backend.call(
        "user.v1.UserVoteService/UpdateVote",
        Call(UpdateVoteRequest(EpisodeVote(1, mapOf("A" to 60, "B" to 40))).encodeToByteArray(), token),
    )

    /** The overlay with [text] closes, and the next start shows the dashboard without it. */
    private fun closedAndNotShownOnTheNextStart(text: String) {
        gone(text)
        scenarios.removeLast().close()
        launch()
        onDashboard()
        assertEquals(0, compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size)
    }

    /** A scored episode shows its result once, over the dashboard; continue closes it. */
    @Test
    fun episodeResultShowsOnce() {
        val scenario = logIn()
        passOnboarding()
        vote()
        calculated()
        leaveAndReturn(scenario)
        tap(app("episodeResult_button_continue"))
        closedAndNotShownOnTheNextStart(app("episodeResult_success"))
    }

    /** Back on the season's last episode result shows the mole once, over the dashboard, on her own picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun finalResultShowsOnceAfterTheLastEpisodeResult() {
        val scenario = logIn()
        passOnboarding()
        vote()
        calculated("\"finalResult\": {\"episodeId\": 1, \"maxScore\": 100, \"molCandidateId\": \"C\"},")
        leaveAndReturn(scenario)
        waitFor(app("episodeResult_final_success"))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Carla", substring = true)
        compose.waitUntil(10_000) { screenPixel(scenario) == 0xFF7A6A00.toInt() } // candidate_mole_overlay_c
        tap(app("finalResult_button"))
        closedAndNotShownOnTheNextStart(app("finalResult_message"))
    }

    /** The colour drawn at the middle of the screen's top quarter. */
    private fun screenPixel(scenario: ActivityScenario<MainActivity>): Int {
        var pixel = 0
        scenario.onActivity { pixel = it.screen().run { getPixel(width / 2, height / 4) } }
        return pixel
    }

    private fun graph(scenario: ActivityScenario<MainActivity>): String? {
        var route: String? = null
        scenario.onActivity { route = it.viewModel.navHostController?.currentDestination?.parent?.route }
        return route
    }

    /** Opens the drawer from the screen's menu icon, once nothing covers the screen, and waits until its items show. */
    private fun openDrawer() {
        val icon = (hasContentDescription(app("action_back")) or hasContentDescription(app("action_menu_open_accessibility"))) and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(icon).fetchSemanticsNodes().size == 1 }
        compose.onNode(icon).performClick()
        val help = hasText(app("menu_help")) and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(help).fetchSemanticsNodes().isNotEmpty() && compose.onNode(help).isDisplayed() }
    }

    /** The button that closes the notice a part shows on its first visit. */
    private val firstVisitNotice = mapOf("game" to "notice_gameExplanation_confirmation", "quiz" to "quiz_onboarding_button")

    /** The menu icon opens the drawer; each item goes to its part; game and quiz go once a final result is in. */
    @Test
    fun drawerItemsNavigateAndHideGameAndQuizAfterTheFinal() {
        val scenario = logIn()
        passOnboarding()
        for (item in listOf("game", "quiz", "pools", "timeline", "molTalk", "profile", "help", "dashboard")) {
            openDrawer()
            tap(app("menu_${item.lowercase()}"))
            compose.waitUntil(10_000) { graph(scenario) == item }
            firstVisitNotice[item]?.let {
                tap(app(it))
                gone(app(it))
            }
        }
        config { it.replace("\"firstEpisodeId\": 1,", "\"firstEpisodeId\": 1, \"finalResult\": {\"episodeId\": 8, \"molCandidateId\": \"C\"},") }
        openDrawer()
        gone(app("menu_quiz"))
        assertEquals(0, compose.onAllNodes(hasText(app("menu_game"))).fetchSemanticsNodes().size)
    }
}
