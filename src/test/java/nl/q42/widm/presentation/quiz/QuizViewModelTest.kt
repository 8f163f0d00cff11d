/*
 * Checks that a chosen quiz answer is sent once and that the screen then shows it as the stored
 * answer. The quiz repository object records each submission in sent and keeps the last choice in
 * stored. getQuizQuestionAnswerLocally returns that stored choice, so a later reload finds the
 * answer. The current question comes from the public config and stays open for an hour after the
 * test starts. The view model reads the question through PublicConfigFlowUseCase and reads and
 * writes the answer through use cases that wrap the same repository.
 */
package nl.q42.widm.presentation.quiz

import android.view.accessibility.AccessibilityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.CurrentQuestion
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeQuestion
import nl.q42.widm.domain.model.QuestionChoice
import nl.q42.widm.domain.model.QuestionStage
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.quiz.GetMyQuizQuestionAnswerUseCase
import nl.q42.widm.domain.usecase.quiz.IsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetIsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetMyQuizQuestionAnswerUseCase
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.presentation.FakePublicConfigRepository
import nl.q42.widm.presentation.awaitUntil
import nl.q42.widm.presentation.drawerManager
import nl.q42.widm.presentation.noAnalytics
import nl.q42.widm.presentation.publicConfig
import nl.q42.widm.presentation.seenSettings
import nl.q42.widm.presentation.recording
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class QuizViewModelTest {
    /**
     * Each pair is an episode id and a choice id, in submission order; the test expects exactly
     * one pair.
     */
    private val sent = mutableListOf<Pair<Int, String>>()
    /**
     * Stays null until a submission, so the screen first sees the question as unanswered.
     */
    private var stored: ChoiceId? = null
    private val quiz = object : QuizRepository by recording(mutableListOf()) {
        // Reports no earlier answered episode.
        override fun observeLastQuizAnswerEpisodeId(): Flow<EpisodeId?> = flowOf(null)
        override suspend fun getQuizQuestionAnswerLocally(episodeId: Int) = stored
        override suspend fun submitMyQuizQuestionAnswer(episodeId: Int, choiceId: String): ActionResult<Unit> {
            sent += episodeId to choiceId
            // The next local lookup returns this choice, which lets a reload show the answer as
            // given.
            stored = ChoiceId(choiceId)
            return ActionResult.Success(Unit)
        }
    }
    /**
     * Episode 1 is Available and closes 3600 seconds after now, in epoch seconds, with two
     * choices: "a" (Anna) and "b" (Bas).
     */
    private val question = CurrentQuestion(
        1, QuestionStage.Available, Instant.now().epochSecond + 3600,
        EpisodeQuestion("Wie?", listOf(QuestionChoice(ChoiceId("a"), "Anna"), QuestionChoice(ChoiceId("b"), "Bas")), null),
    )
    private val config = FakePublicConfigRepository(publicConfig(question = question))
    private val viewModel = QuizViewModel(
        MyRouteNavigator(),
        noAnalytics,
        IsQuizOnboardingShownUseCase(seenSettings),
        SetIsQuizOnboardingShownUseCase(seenSettings),
        SetMyQuizQuestionAnswerUseCase(quiz),
        GetMyQuizQuestionAnswerUseCase(quiz),
        drawerManager(config, quiz),
        PublicConfigFlowUseCase(config),
        RefreshPublicConfigUseCase(config),
        SnackbarManager(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(AccessibilityManager::class.java)!!),
    )

    /**
     * Blocks for the current view state.
     */
    private fun state() = runBlocking { viewModel.viewState.first() }

    @Test
    fun theChosenAnswerIsSentOnceAndThenShownAsGiven() {
        // Waits until the config has loaded and the question shows as open and unanswered.
        awaitUntil { state().stage == QuestionViewStage.AvailableNotAnswered }
        viewModel.onChoiceClicked(ChoiceId("b"))
        viewModel.onSubmitQuestionClicked()
        // The overlay is the sign that the answer was sent.
        awaitUntil { state().showAnswerSentOverlay }
        // A second submit while the overlay shows; the single pair asserted below proves it sent
        // nothing again.
        viewModel.onSubmitQuestionClicked()

        // Resuming reloads the answer, which now comes back as "b" from stored.
        viewModel.onScreenResumed()
        awaitUntil { state().stage == QuestionViewStage.AvailableAnswered }
        // Exactly one send: episode 1 with choice "b".
        assertEquals(listOf(1 to "b"), sent)
        assertEquals(ChoiceId("b"), state().storedChoiceId)
    }
}
