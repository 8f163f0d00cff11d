/*
 * Runs the whole app, MainActivity with its Hilt graph, against the backend served by BackendRule,
 * as a player who has signed up, completed a profile and seen the onboarding. SignedInPlayer
 * prepares that state through the app's own repositories before the activity launches. Each test
 * waits for texts to appear, then follows the drawer, the dashboard's buttons or a deep link to
 * another screen. Waits allow up to 30 seconds and print the semantics tree when they time out.
 */
package nl.q42.widm.presentation.dashboard

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import nl.q42.widm.BackendRule
import nl.q42.widm.DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
import nl.q42.widm.MainActivity
import nl.q42.widm.MainApplication
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The dashboard and the content screens, as a signed-in player who has seen the onboarding uses them. */
@RunWith(AndroidJUnit4::class)
class DashboardJobsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    private val player = SignedInPlayer()

    /**
     * The chain starts the backend first, then signs the player up against it, and only then
     * launches the activity. The app therefore starts already signed in and past onboarding.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(player).around(compose)

    /**
     * Polls until at least one node shows the text. On a timeout it prints the unmerged semantics
     * tree and then rethrows, so the test still fails.
     */
    private fun waitFor(text: String, substring: Boolean = false) {
        try {
            compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    /**
     * Clicks the first node described as "Back" to open the drawer, then waits for the item before
     * clicking it.
     */
    private fun openDrawerItem(label: String) {
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        waitFor(label)
        compose.onNodeWithText(label).performClick()
    }

    /**
     * Hands a VIEW intent to the running activity through onNewIntent, on the UI thread, as when a
     * link arrives while the app is open.
     */
    private fun openDeeplink(uri: String) = compose.runOnUiThread {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    @Test
    fun dashboardShowsScoreCountdownsAndFeatureRowAndItsAvatarOpensProfile() {
        waitFor("My score")
        // The player's score must read 100.
        compose.onNodeWithText("100").assertExists()
        waitFor("Answer the quiz")
        compose.onAllNodesWithContentDescription("Open profile").onFirst().performClick()
        waitFor("Player")
    }

    @Test
    fun dashboardListsTheNews() {
        // Both news items come from the backend's data.
        waitFor("De eerste aflevering staat klaar")
        compose.onNodeWithText("Zo werkt het spel").assertExists()
    }

    @Test
    fun voteStatsOpenTheCandidateBio() {
        // "30%" appears once the vote statistics have loaded.
        waitFor("30%")
        // The stats sit below the fold in a row of their own: an accessibility click, as a screen reader gives.
        compose.onNodeWithText("Anna").performSemanticsAction(SemanticsActions.OnClick)
        // The bio screen shows the candidate's full name and bio text.
        waitFor("Anna Jansen")
        compose.onNodeWithText("Anna is lerares.").assertExists()
    }

    @Test
    fun chatOpensTheChatPageWithTheUserId() {
        waitFor("My score")
        openDrawerItem("Talk show")
        // Robolectric's WebView records the URL it was asked to load instead of loading it. The
        // wait ends once a WebView with a URL exists.
        compose.waitUntil(10_000) { findWebView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The page is the backend's chat URL with the user id in the fragment.
        assertEquals("${backend.server.chatUrl}#user=${player.userId}", shadowOf(findWebView(compose.activity.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun helpListsItsItemsAndOpensTheirPages() {
        waitFor("My score")
        openDrawerItem("Help")
        waitFor("How the game works")
        compose.onNodeWithText("About the app").assertExists()
        compose.onNodeWithText("Privacy statement").performClick()
        waitFor("We store only what the app needs", substring = true)
    }

    @Test
    fun styleguideShowsTheCatalogue() {
        waitFor("My score")
        // The deep link is delivered only after the dashboard is showing, so it reaches a running
        // app.
        openDeeplink("widm://styleguide/start")
        waitFor("Buttons")
    }

    /**
     * Depth-first search over the view tree that returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}

/** A signed-up user with a completed profile who has seen the onboarding, as the app stores them. */
internal class SignedInPlayer : ExternalResource() {
    /**
     * Set in before(), so it is filled in before any test runs.
     */
    var userId = ""

    /**
     * Runs before the activity starts, because the rule sits inside the chain ahead of the compose
     * rule.
     */
    override fun before() = runBlocking {
        // Takes repositories straight from the app's Hilt singleton component.
        val c = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as SingletonCImpl
        val signup = (c.identityRepository.get() as IdentityRepository).passwordSignup("player@example.com", "secret123")
        // The cast throws if signup did not succeed, and the !! throws if no user state came back,
        // so setup stops at once.
        userId = (signup as ActionResult.Success).data.userState!!.userId
        val profile = Profile(userId, "Player", Gender.WONT_SAY, 30, null, isCompleted = true)
        // check stops setup if saving the completed profile to the server fails.
        check((c.profileRepository.get() as ProfileRepository).setProfile(profile, syncRemote = true) is ActionResult.Success)
        (c.appSettingsRepository.get() as AppSettingsRepository).apply {
            setIsOnboardingShown(true)
            setIsOnboardingWelcomeShownForCurrentUser(true)
            setIsNewAccountOverlayShown(true)
        }
        // runBlocking returns its block's last value, so ending on Unit gives before() the Unit
        // type it overrides.
        Unit
    }
}
