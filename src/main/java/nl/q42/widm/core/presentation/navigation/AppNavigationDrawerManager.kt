/*
 * Keeps the navigation drawer's view state in one state flow. Two collectors, started from the
 * constructor, update it: one follows the current unanswered question, whose answer deadline
 * drives a countdown that clears itself once the deadline passes; the other follows the final
 * result and rebuilds the drawer items. Opening and closing only post a drawer request, which the
 * UI acknowledges through onOpenDrawerRequestHandled. All collectors, countdowns and config
 * refreshes share one coroutine scope, so stop ends them together.
 */
package nl.q42.widm.core.presentation.navigation

import androidx.navigation.NavHostController
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.core.utils.concurrent.launchEverySecond
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.quiz.GetCurrentUnansweredQuestionFlowUseCase

@Singleton
class AppNavigationDrawerManager(
    logosClickEnabled: Boolean,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val currentQuestionFlowUseCase: GetCurrentUnansweredQuestionFlowUseCase,
    private val finalResultFlowUseCase: GetFinalResultFlowUseCase,
) {

    /**
     * The constructor flag is used only here, to build the initial state.
     */
    private val viewState = MutableStateFlow(
        createViewState(
            logosClickEnabled = logosClickEnabled,
        )
    )
    val publicViewState: Flow<AppNavigationDrawerViewState> = viewState

    /**
     * The supervisor job keeps one failing child, such as a countdown, from cancelling the other
     * collectors. The scope is a var so a new scope can be assigned before start runs again.
     */
    var coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The running countdown, if any. Each new question cancels it before a new one is launched, so
     * at most one stays active.
     */
    var job: Job? = null

    init {
        start()
    }

    /**
     * Runs once from init. Calling it again on the same live scope would add a second pair of
     * collectors.
     */
    fun start() {
        currentQuestionFlowUseCase.currentQuestionFlow().onEach { question ->
            // Update state
            viewState.update {
                it.copy(
                    quizCountDownToSecondsFromEpoch = question?.questionAnswerDeadlineEpochSeconds,
                )
            }

            // Stop current job
            job?.cancel()

            // Only a question with a deadline gets a countdown. A null question or deadline leaves
            // no countdown running.
            question?.questionAnswerDeadlineEpochSeconds?.let { endTimeEpochSeconds ->
                job?.cancel()
                job = launchEverySecond(Dispatchers.Default, coroutineScope) {
                    if (TimeUtils.secondsUntilNow(endTimeEpochSeconds) <= 0) {
                        viewState.update {
                            // Clears the countdown only if the state still holds this job's
                            // deadline, so a late tick cannot wipe a newer question's deadline.
                            if (it.quizCountDownToSecondsFromEpoch == endTimeEpochSeconds) {
                                it.copy(
                                    quizCountDownToSecondsFromEpoch = null,
                                )
                            } else {
                                it
                            }
                        }
                        // Cancels the coroutine this block runs in, so the per-second loop stops
                        // once the expired deadline has been handled.
                        currentCoroutineContext().cancel()
                    }
                }
            }
        }.launchIn(coroutineScope)

        // Any non-null final result counts as final, and the drawer items are rebuilt on each
        // emission.
        finalResultFlowUseCase.invoke()
            .map { it != null }
            .onEach { isFinal ->
                viewState.value = viewState.value.copy(items = buildDrawerItems(isFinal))
            }
            .launchIn(coroutineScope)
    }

    fun setRoute(navHostController: NavHostController, route: String) {
        navHostController.navigate(route) {
            // Removes everything up to and including the root destination, so back navigation does
            // not return to the screens opened earlier. The closeDrawer call in this builder runs
            // during navigate.
            popUpTo("root") { inclusive = true }
            closeDrawer()
        }
    }

    /**
     * Only records a request. The drawer UI applies it and then calls onOpenDrawerRequestHandled
     * to reset it to null.
     */
    fun closeDrawer() {
        viewState.value = viewState.value.copy(drawerStateRequest = NavigationDrawerState.Closed)
    }

    /** The drawer has applied the pending [AppNavigationDrawerViewState.drawerStateRequest]. */
    fun onOpenDrawerRequestHandled() {
        viewState.value = viewState.value.copy(drawerStateRequest = null)
    }

    fun openDrawer() {
        viewState.value = viewState.value.copy(drawerStateRequest = NavigationDrawerState.Opened)
        // Each opening starts a config refresh on the shared scope, so stop cancels it along with
        // the collectors.
        coroutineScope.launch {
            refreshPublicConfigUseCase()
        }
    }

    /**
     * After this no collectors or countdowns run until [start] runs on a new [coroutineScope].
     */
    fun stop() {
        // Cancelling the scope ends both collectors and any countdown at once. A failure here is
        // logged at debug level and not propagated.
        try {
            coroutineScope.cancel()
        } catch (e: Exception) {
            Napier.d(e) { "Failed to cancel coroutine scope" }
        }
    }
}
