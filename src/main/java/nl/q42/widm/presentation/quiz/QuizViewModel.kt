/*
 * Drives a quiz screen from an observed public config. Each config emission looks up the user's
 * stored answer for that episode, rebuilds the question part of the state and restarts a
 * once-per-second countdown; if the config carries a final result, it navigates to the dashboard.
 * User events (choosing, submitting, closing onboarding, resuming) change the same
 * MutableStateFlow, which the UI reads through viewState. Submitting waits on a suspend use case,
 * then shows a sent overlay and stops the countdown, or shows an error snackbar.
 */
package nl.q42.widm.presentation.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.core.utils.concurrent.launchEverySecond
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.QuestionChoice
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.QuestionStage
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.quiz.GetMyQuizQuestionAnswerUseCase
import nl.q42.widm.domain.usecase.quiz.IsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetIsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetMyQuizQuestionAnswerUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.countdown.formatClock
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Implements RouteNavigator by delegating to the injected navigator, so callers can navigate
 * through this view model directly.
 */
class QuizViewModel(
    val navigator: RouteNavigator,
    val analytics: AnalyticsTracker,
    private val isQuizOnboardingShownUseCase: IsQuizOnboardingShownUseCase,
    private val setIsQuizOnboardingShownUseCase: SetIsQuizOnboardingShownUseCase,
    private val setMyQuizQuestionAnswerUseCase: SetMyQuizQuestionAnswerUseCase,
    private val getMyQuizQuestionAnswerUseCase: GetMyQuizQuestionAnswerUseCase,
    val appNavigationDrawerManager: AppNavigationDrawerManager,
    publicConfigFlowUseCase: PublicConfigFlowUseCase,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val snackbarManager: SnackbarManager,
) : ViewModel(), RouteNavigator by navigator {
    /**
     * Holds the ticking job for the current deadline; it is replaced on each config emission and
     * cancelled after a successful submit.
     */
    private var countdownJob: Job? = null
    /**
     * Holds the coroutine for the latest config emission, so an older lookup that has not finished
     * can be cancelled.
     */
    private var configJob: Job? = null

    /**
     * Single source of truth for the screen; every handler changes it through update or copy and
     * never replaces it with a new instance.
     */
    private val mutableViewState = MutableStateFlow(QuizViewState())
    /**
     * Exposed as a read-only Flow so only this class can write state.
     */
    val viewState: Flow<QuizViewState> = mutableViewState

    init {
        // Observing starts in init, so state fills in as soon as the first config arrives, without
        // any call from the UI.
        val publicConfig = publicConfigFlowUseCase.observePublicConfig()
        publicConfig
            .onEach { publicConfig ->
                val publicConfigQuestion = publicConfig.currentQuestion

                // Runs in its own coroutine because looking up the stored answer suspends. Each
                // emission launches a fresh one and cancels the previous one.
                configJob?.cancel()
                configJob = viewModelScope.launch {
                    // Get episodeID, or null if no question is available
                    val episodeId = publicConfigQuestion?.episodeId?.let {
                        EpisodeId(it)
                    }

                    // No episode means no lookup; a missing stored answer leaves storedChoiceId
                    // null, and showOnboardingIfNeeded relies on that.
                    val storedChoiceId = episodeId?.let {
                        getMyQuizQuestionAnswerUseCase
                            .getMyChoiceId(it.value)
                    }?.let { ChoiceId(it) }
                    // If a newer emission cancelled this job during the suspending lookup, this
                    // stops it before it writes a stale answer over the newer state.
                    ensureActive()

                    // With no current question, questionViewState becomes null; choices that are
                    // not QuestionChoice are dropped, and missing choices become an empty list.
                    mutableViewState.update { it ->
                        it.copy(
                            episodeId = episodeId,
                            questionViewState = publicConfigQuestion?.let { question ->
                                QuestionViewState(
                                    episodeId = EpisodeId(question.episodeId),
                                    stage = question.stage,
                                    questionAnswerDeadlineEpochSeconds = question.questionAnswerDeadlineEpochSeconds,
                                    questionText = question.question?.questionText,
                                    choices = question.question?.choices?.filterIsInstance<QuestionChoice>()?.map { choice ->
                                        ChoiceViewState(
                                            choiceId = choice.choiceId,
                                            answerText = choice.answerText,
                                        )
                                    } ?: emptyList(),
                                    questionImgUrl = question.question?.questionImgUrl,
                                )
                            },
                            storedChoiceId = storedChoiceId,
                        )
                    }

                    // Read once per emission, so the ticker keeps using this deadline until the
                    // next config replaces it.
                    val deadline = publicConfigQuestion?.questionAnswerDeadlineEpochSeconds
                    countdownJob?.cancel()
                    // Cancelling first keeps only one ticker alive; otherwise an old deadline
                    // could keep overwriting the label.
                    countdownJob = launchEverySecond(Dispatchers.Default, viewModelScope) {
                        // A missing deadline gives -1, which counts as time up. Example: 90
                        // seconds left gives timesUp false and a label from formatClock(90); 0
                        // gives a null label.
                        val secondsLeft = deadline?.let { TimeUtils.secondsUntilNow(it) } ?: -1L
                        val timesUp = secondsLeft <= 0
                        mutableViewState.update { it ->
                            val stillOpen = mutableViewState.value.stage is QuestionViewStage.AvailableNotAnswered
                            // The times-up overlay needs both an expired clock and the
                            // AvailableNotAnswered stage, so expiry alone never shows it.
                            it.copy(
                                showTimesUpOverlay = stillOpen && timesUp,
                                countdownLabel = if (timesUp) null else formatClock(secondsLeft),
                            )
                        }
                    }

                    // Called after the state update above, so the onboarding check sees this
                    // emission's stage and stored answer.
                    showOnboardingIfNeeded()
                }

                // config is a final result, so show the dashboard
                if (publicConfig.finalResult != null) {
                    // Runs right away in onEach, apart from configJob, so navigation does not wait
                    // for the answer lookup.
                    navigator.navigateToRoute("dashboard", true)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The overlay is hidden at once; the persisted flag is written afterwards in its own
     * coroutine.
     */
    fun onCloseOnboardingClicked() {
        mutableViewState.update { it ->
            it.copy(
                showOnboardingOverlay = false,
            )
        }
        viewModelScope.launch {
            setIsQuizOnboardingShownUseCase.setOnboardingShown()
        }
    }

    /**
     * The refresh result reaches the state only through the flow observed in init, not through
     * this method.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            refreshPublicConfigUseCase.invoke()
        }

        // Every time the screen is resumed, check if the onboarding should be shown
        showOnboardingIfNeeded()
    }

    fun onSubmitQuestionClicked() {
        // Blocks double submits while a request is running and repeat submits once the sent
        // overlay shows.
        if (mutableViewState.value.isButtonLoading || mutableViewState.value.showAnswerSentOverlay) {
            Napier.d { "Ignoring button click because button is loading or showSentOverlay is shown (${mutableViewState.value.showAnswerSentOverlay})." }
            return
        }

        viewModelScope.launch {
            val remoteChoiceId = mutableViewState.value.selectedChoiceId

            // With a choice but no episodeId nothing is sent and no message shows; with no choice
            // a snackbar asks for one.
            if (remoteChoiceId != null) {
                val currentEpisodeId = mutableViewState.value.episodeId
                if (currentEpisodeId != null) {
                    submitQuestionChoice(
                        episodeId = currentEpisodeId.value,
                        choiceId = remoteChoiceId.value,
                    )
                }
            } else {
                snackbarManager.showSnackbar(
                    SnackBarSpec(ViewStateString.Res(R.string.quiz_submit_error_no_choice_selected), true),
                )
            }
        }
    }

    /**
     * Selecting a choice only marks it; onSubmitQuestionClicked sends it.
     */
    fun onChoiceClicked(choiceId: ChoiceId) {
        mutableViewState.update { it.copy(selectedChoiceId = choiceId) }
    }

    private fun showOnboardingIfNeeded() {
        viewModelScope.launch {
            val stage = mutableViewState.value.questionViewState?.stage
            val storedChoiceId = mutableViewState.value.storedChoiceId

            if (shouldShowOnboarding(stage, storedChoiceId)) {
                mutableViewState.update { state ->
                    state.copy(showOnboardingOverlay = true)
                }
            }
        }
    }

    /**
     * Onboarding is shown only for the Available stage, with no stored answer, and when the
     * persisted flag is not yet set; the flag lookup runs only if both earlier checks pass.
     */
    private suspend fun shouldShowOnboarding(
        stage: QuestionStage?,
        storedChoiceId: ChoiceId?,
    ): Boolean {
        if (stage != QuestionStage.Available) return false
        if (storedChoiceId != null) return false
        return !isQuizOnboardingShownUseCase.isOnboardingShown()
    }

    private suspend fun submitQuestionChoice(
        episodeId: Int,
        choiceId: String,
    ) {
        // Loading is set before the analytics event and the network call; both result branches
        // below set it back to false.
        mutableViewState.update { it.copy(isButtonLoading = true) }
        analytics.track(ClickEvent.Testvraag.Insturen)

        val result = setMyQuizQuestionAnswerUseCase.setMyChoiceId(
            episodeId = episodeId,
            choiceId = choiceId,
        )

        when (result) {
            is ActionResult.Success<*> -> {
                mutableViewState.update { it ->
                    it.copy(
                        showAnswerSentOverlay = true,
                        isButtonLoading = false,
                    )
                }
                // After success stop the timer to avoid TimesUp showing
                countdownJob?.cancel()
            }

            is ActionResult.Error -> {
                // Uses the error's dialog description when one exists, else the generic internal
                // error string.
                snackbarManager.showSnackbar(
                    SnackBarSpec(
                        result.toDialogData(
                            ErrorDialogDefaults,
                        )?.description ?: ViewStateString.Res(R.string.errors_internal_message),
                        true,
                    ),
                )
                mutableViewState.update { it -> it.copy(isButtonLoading = false) }
            }
        }
    }
}
