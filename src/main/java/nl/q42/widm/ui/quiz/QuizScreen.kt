/*
 * Draws the quiz screen from a QuizViewModel. It connects the navigator, tracks a page view on
 * start and notifies the model on resume. It then collects the view state and picks the content by
 * its stage. The back press and the buttons on two of the overlays all go to the dashboard with
 * the back stack cleared, while the app bar's bars icon opens the drawer. Three overlays are
 * declared after the scaffold, and each is shown by its own flag in the same state.
 */
package nl.q42.widm.ui.quiz

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.explanation.detail.ExplanationType
import nl.q42.widm.presentation.quiz.QuestionViewStage
import nl.q42.widm.presentation.quiz.QuizViewModel
import nl.q42.widm.presentation.quiz.QuizViewState
import nl.q42.widm.ui.animations.fadedVisibility
import nl.q42.widm.ui.composables.HelpActionIcon
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.explanation.detail.destinations.ExplanationDetailScreenDestination
import nl.q42.widm.ui.quiz.content.QuizMyAnswer
import nl.q42.widm.ui.quiz.content.QuizNoQuestion
import nl.q42.widm.ui.quiz.content.QuizQuestion
import nl.q42.widm.ui.quiz.overlay.QuizAnswerSentOverlay
import nl.q42.widm.ui.quiz.overlay.QuizOnboardingOverlay
import nl.q42.widm.ui.quiz.overlay.QuizTimesUpOverlay

@Composable
fun QuizScreen(
    navigator: DestinationsNavigator,
    viewModel: QuizViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)
    onLifecycleStart {
        viewModel.analytics.track(PageEvent.Testvraag)
    }
    onLifecycleResume {
        viewModel.onScreenResumed()
    }

    // This overrides the system back, so the quiz never returns to the screen that opened it.
    // Clearing the stack leaves the dashboard as the only destination.
    BackHandler {
        // go back to the dashboard instead of the default back behavior
        viewModel.navigator.navigateToRoute(route = "dashboard", clearBackStack = true)
    }

    // Until the flow emits, a default QuizViewState is used, so its stage decides the first frame.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(initialValue = QuizViewState())
    // The same scroll state goes to the scaffold and to both question views, so the app bar and
    // the content follow one scroll position.
    val screenScrollState = rememberScrollState()
    ScaffoldWithAppBar(
        title = stringResource(id = R.string.quiz_screenTitle),
        navigationIcon = painterResource(id = R.drawable.ic_bars),
        onBackClick = {
            viewModel.appNavigationDrawerManager.openDrawer()
        },
        scrollState = screenScrollState,
        actions = {
            HelpActionIcon {
                viewModel.navigator.navigateToDirection(ExplanationDetailScreenDestination(ExplanationType.QUIZ.id))
            }
        },
    ) { insetsPadding ->
        when (viewState.stage) {
            // The two question stages need questionViewState, and `also` draws nothing when it is
            // null.
            QuestionViewStage.AvailableNotAnswered -> viewState.questionViewState?.also { questionViewState ->
                QuizQuestion(
                    questionViewState = questionViewState,
                    scrollState = screenScrollState,
                    selectedChoiceId = viewState.selectedChoiceId,
                    countdownLabel = viewState.countdownLabel,
                    isButtonLoading = viewState.isButtonLoading,
                    onChoiceClicked = viewModel::onChoiceClicked,
                    onSubmitClicked = { viewModel.onSubmitQuestionClicked() },
                    modifier = Modifier.padding(bottom = insetsPadding.calculateBottomPadding()),
                )
            }

            QuestionViewStage.AvailableAnswered -> viewState.questionViewState?.also { questionViewState ->
                QuizMyAnswer(
                    questionViewState = questionViewState,
                    scrollState = screenScrollState,
                    storedChoiceId = viewState.storedChoiceId,
                )
            }

            // A null stage is handled like NoQuestion. Any other stage falls to the empty else
            // branch and leaves the body blank.
            QuestionViewStage.NoQuestion, null -> QuizNoQuestion(
                modifier = Modifier.padding(insetsPadding),
            )

            else -> {}
        }
    }

    // The onboarding overlay appears at once with no enter animation but fades out when its flag
    // clears.
    AnimatedVisibility(
        visible = viewState.showOnboardingOverlay,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        QuizOnboardingOverlay {
            // Closing is left to the view model, which must clear showOnboardingOverlay for the
            // fade-out to run.
            viewModel.onCloseOnboardingClicked()
        }
    }
    // The answer-sent and times-up overlays both end the quiz visit by going to the dashboard and
    // clearing the back stack, just as the back press does.
    fadedVisibility(viewState.showAnswerSentOverlay) {
        QuizAnswerSentOverlay {
            viewModel.navigator.navigateToRoute(route = "dashboard", clearBackStack = true)
        }
    }
    fadedVisibility(viewState.showTimesUpOverlay) {
        QuizTimesUpOverlay {
            viewModel.navigator.navigateToRoute(route = "dashboard", clearBackStack = true)
        }
    }
}
