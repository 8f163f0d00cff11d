/*
 * Renders the explanation detail screen by wiring the navigator into the view model, notifying it
 * on each lifecycle start and collecting its state to drive a scaffold titled by explanation type;
 * any dialog in the state is drawn on top, with dismiss and confirm routed back to the view model.
 */
package nl.q42.widm.ui.explanation.detail

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewModel
import nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewState
import nl.q42.widm.presentation.explanation.detail.ExplanationType
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleStart

@Composable
@Suppress("LongMethod")
fun ExplanationDetailScreen(
    navigator: DestinationsNavigator,
    viewModel: ExplanationDetailViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)
    onLifecycleStart(viewModel::onScreenStarted)
    // One scroll state is passed to both the scaffold and the content, so they share a single
    // scroll position.
    val scrollState = rememberScrollState()
    // The default state gives the first composition a value before the flow emits.
    val viewState by viewModel.state.collectAsStateWithLifecycle(ExplanationDetailViewState())

    ScaffoldWithAppBar(
        title = viewState.explanationType.screenTitle,
        onBackClick = viewModel::onNavIconClicked,
        scrollState = scrollState,
        content = { insetsPadding ->
            ExplanationDetailScreenContent(insetsPadding, scrollState, viewState)
        }
    )

    viewState.dialog?.let { Dialog(it, onDialogDismissed = viewModel::onDialogDismissed, onDialogConfirmed = viewModel::onDialogConfirmed) }
}

/**
 * The getter is composable because stringResource needs composition; any type not listed gets an
 * empty title.
 */
private val ExplanationType.screenTitle: String
    @Composable
    get() = when (this) {
        ExplanationType.UNRECOGNIZED -> "Unrecognized"
        ExplanationType.ABOUT -> stringResource(R.string.about_helpPage_title)
        ExplanationType.PRIVACY -> stringResource(R.string.privacy_screenTitle)
        ExplanationType.QUIZ -> stringResource(R.string.quiz_helpPage_title)
        ExplanationType.GAME -> stringResource(R.string.game_helpPage_title)
        else -> ""
    }
