package nl.q42.widm.presentation.game

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import nl.avro.demol.R
import nl.q42.widm.BackendRule
import nl.q42.widm.StubDataCopy
import nl.q42.widm.screen
import nl.q42.widm.DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
import nl.q42.widm.MainActivity
import nl.q42.widm.MainApplication
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordLoginResponse
import nl.q42.widm.api.identity.v1.UserState
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.ProfileRepository
import pbandk.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call

/** The game, divide equally and the quiz, from the app's start against the stand-in. */
@RunWith(AndroidJUnit4::class)
class GameAndQuizJobsTest {
    /** The stand-in's data files in a temporary folder, so a test can change config.json. */
    private val data = StubDataCopy()
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(data).around(backend).around(LoggedIn()).around(compose)

    /** A signed-up user with a completed profile who has seen the onboarding and the game explanation. */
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
                setGameExplainerShown()
                setIsGameVideoShown(true)
            }
        }
    }

    private fun find(text: String, by: String) = when (by) {
        "text" -> hasText(text)
        "description" -> hasContentDescription(text)
        "description part" -> hasContentDescription(text, substring = true)
        else -> SemanticsMatcher("click label $text") { it.config.getOrNull(SemanticsActions.OnClick)?.label == text }
    }

    private fun waitFor(text: String, by: String = "text") = try {
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // lets the app's delays run out
            compose.onAllNodes(find(text, by)).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        throw AssertionError("No \"$text\" in:\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE), e)
    }

    private fun tap(text: String, by: String = "text") {
        waitFor(text, by)
        compose.mainClock.advanceTimeBy(600) // the app's buttons ignore a second tap within 500 ms
        compose.onAllNodes(find(text, by)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The app's text for [id] as the screen shows it (stars only mark bold parts). */
    private fun text(id: Int, vararg args: Any) =
        ApplicationProvider.getApplicationContext<Context>().getString(id, *args).replace("*", "")

    private fun divided(points: Int) = text(R.string.game_pointsDivided_android, "$points", "100")

    private fun shown(text: String, by: String) = compose.onAllNodes(find(text, by)).fetchSemanticsNodes().isNotEmpty()

    /** The candidate whose points the ruler sets ("<name>. <n> points"). */
    private fun selected(): String {
        compose.waitUntil(10_000) { CANDIDATES.any { shown("$it.", "description part") } }
        return CANDIDATES.first { shown("$it.", "description part") }
    }

    /** Taps a candidate in the carousel other than [current] and waits until the ruler is hers. */
    private fun selectOther(current: String): String {
        val name = CANDIDATES.first { it != current && shown(it, "description") }
        tap(name, by = "description")
        waitFor("$name.", by = "description part")
        return name
    }

    /** Types [points] for the selected candidate in the points dialog. */
    private fun givePoints(points: String, maxPoints: Int) {
        tap(text(R.string.game_action_pointsInput_accessibility), by = "click label")
        waitFor(text(R.string.game_pointsInputDialog_description, "$maxPoints"))
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(points)) }
        tap(text(R.string.dialog_defaultOk))
    }

    /** What the stand-in holds for the user, as it tells a new login. */
    private fun standIn(): UserState = (backend.server.backend.call(
        "identity.v1.IdentityService/PasswordLogin",
        Call(PasswordLoginRequest(EMAIL, PASSWORD).encodeToByteArray(), null),
    ) as PasswordLoginResponse).userState!!

    /** Moves the stand-in's [from] stage to [to], then resumes the screen so the app reads config.json again. */
    private fun setStage(from: String, to: String) {
        data.config.writeText(data.config.readText().replace(from, to))
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
    }

    /** The colours drawn at the centres of the candidates in view. */
    private fun candidateColours(): List<Int> {
        val screen = compose.activity.screen()
        return CANDIDATES.flatMap { compose.onAllNodes(hasContentDescription(it)).fetchSemanticsNodes() }
            .map { it.boundsInWindow.center }.filter { it.x >= 0 && it.x < screen.width && it.y >= 0 && it.y < screen.height }
            .map { screen.getPixel(it.x.toInt(), it.y.toInt()) }
    }

    /** Each candidate shows their own art; given points, the points button glows; a division with points left is refused, a full one is sent, then voting closes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun voteByDividingPoints() {
        tap(text(R.string.action_back), by = "description") // the dashboard's menu icon
        tap(text(R.string.menu_game))
        waitFor(text(R.string.game_totalPoints_android, "100"))
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); candidateColours().let { it.size > 1 && it.distinct() == it } }
        val first = selected()
        givePoints("60", maxPoints = 100)
        waitFor(divided(60))
        val ruler = compose.onAllNodes(find(text(R.string.game_action_pointsInput_accessibility), "click label")).fetchSemanticsNodes().first().boundsInWindow
        val screen = compose.activity.screen()
        val column = (ruler.top.toInt() until screen.height).map { screen.getPixel(screen.width / 2, it) }
        val fill = column.indexOf(android.graphics.Color.BLACK)
        assertNotEquals(column[fill - 2], column[fill - 1]) // the glowing points button: an inner line between its outer glow and its fill
        tap(text(R.string.game_votes_submitButton))
        waitFor(text(R.string.game_pointsRemainingDialog_description, "40"))
        assertNull(standIn().episodeVote)
        tap(text(R.string.dialog_defaultOk))

        val second = selectOther(first)
        givePoints("50", maxPoints = 40) // more than the 40 left is not taken
        waitFor(divided(60))
        givePoints("40", maxPoints = 40)
        waitFor(divided(100))
        tap(text(R.string.game_votes_submitButton))
        waitFor(text(R.string.game_voteSubmitted))
        assertEquals(mapOf(first.take(1) to 60, second.take(1) to 40), standIn().episodeVote!!.candidatePoints)

        tap(first, by = "description") // a change to a vote before the last one can be sent again
        waitFor("$first.", by = "description part")
        givePoints("50", maxPoints = 60)
        waitFor(text(R.string.game_votes_submitButton))
        givePoints("60", maxPoints = 60)
        waitFor(text(R.string.game_voteSubmitted))
        tap(second, by = "description")
        waitFor("$second.", by = "description part")
        givePoints("30", maxPoints = 40) // a change that is not submitted
        waitFor(divided(90))
        setStage("EPISODE_STAGE_VOTING_ALLOWED", "EPISODE_STAGE_VOTING_LOCKED")
        waitFor(text(R.string.game_votingClosed_deadlineElapsed_changesNotSubmitted))
        waitFor(divided(100)) // back to the submitted votes
    }

    /** Divide equally over the picked candidates, back on the game screen, then submit. */
    @Test
    fun divideEqually() {
        tap(text(R.string.dashboard_game_card_title))
        tap(text(R.string.game_divideEquallyButton))
        tap(text(R.string.game_divideEqually_explanationDialog_confirmButton))
        tap(text(R.string.game_divideEqually_submitButton)) // nobody picked: the explanation again
        tap(text(R.string.game_divideEqually_explanationDialog_confirmButton))
        listOf("Anna", "Bram", "Carla").forEach { tap(it, by = "description part") }
        tap(text(R.string.game_divideEqually_submitButton))

        waitFor(divided(100))
        tap(text(R.string.game_votes_submitButton))
        waitFor(text(R.string.game_voteSubmitted))
        assertEquals(mapOf("A" to 34, "B" to 33, "C" to 33), standIn().episodeVote!!.candidatePoints)

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() } // back to the dashboard
        waitFor(text(R.string.dashboard_myScore))
    }

    /** The open question, a submit without a choice, the answer sent and shown, then the question closed. */
    @Test
    fun answerTheQuiz() {
        tap(text(R.string.dashboard_card_quiz_title))
        tap(text(R.string.quiz_onboarding_button))
        waitFor("Welke kleur had de koffer van de verdachte?")
        tap(text(R.string.quiz_question_submit))
        waitFor(text(R.string.quiz_submit_error_no_choice_selected))

        tap("Blauw")
        tap(text(R.string.quiz_question_submit))
        tap(text(R.string.quiz_answerSent_button))
        assertEquals("b", standIn().questionAnswer!!.choiceId)

        tap(text(R.string.action_back), by = "description") // the dashboard's menu icon
        tap(text(R.string.menu_quiz))
        waitFor(text(R.string.quiz_myAnswer_title, "1"))
        waitFor("Blauw")
        setStage("QUESTION_STAGE_AVAILABLE", "QUESTION_STAGE_CLOSED")
        waitFor(text(R.string.quiz_noQuestion_title))
    }

    private companion object {
        const val EMAIL = "player@example.com"
        const val PASSWORD = "secret123"
        val CANDIDATES = listOf("Anna", "Bram", "Carla", "Daan", "Eva", "Floor")
    }
}
