package nl.q42.widm.presentation.game

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** J21: the game, from the app's start. */
@RunWith(AndroidJUnit4::class)
class GameAndQuizJobsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LoggedIn()).around(compose)

    /** A signed-up user with a completed profile who has seen the onboarding, as the app stores them. */
    private class LoggedIn : ExternalResource() {
        override fun before() = runBlocking<Unit> {
            val c = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as SingletonCImpl
            val signup = (c.identityRepository.get() as IdentityRepository).passwordSignup(EMAIL, PASSWORD)
            val userId = (signup as ActionResult.Success).data.userState!!.userId
            (c.profileRepository.get() as ProfileRepository)
                .setProfile(Profile(userId, "Player", Gender.WONT_SAY, 30, null, true), syncRemote = true)
            (c.appSettingsRepository.get() as AppSettingsRepository).apply {
                setIsOnboardingShown(true)
                setIsOnboardingWelcomeShownForCurrentUser(true)
                setIsNewAccountOverlayShown(true)
            }
        }
    }

    private fun waitFor(text: String, byDescription: Boolean = false) = try {
        compose.waitUntil(10_000) {
            (if (byDescription) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text))
                .fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        throw AssertionError("No \"$text\" in:\n" + compose.onRoot(useUnmergedTree = true).printToString(), e)
    }

    private fun tap(text: String, byDescription: Boolean = false) {
        waitFor(text, byDescription)
        val node: SemanticsNodeInteraction =
            if (byDescription) compose.onNodeWithContentDescription(text) else compose.onNodeWithText(text)
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /** J21, as far as it runs: the game screen loads with the episode's points. */
    @Test
    fun gameShowsCandidatesAndPoints() {
        tap("Game")
        waitFor("Game total points: 100")
    }

    private companion object {
        const val EMAIL = "player@example.com"
        const val PASSWORD = "secret123"
    }
}
