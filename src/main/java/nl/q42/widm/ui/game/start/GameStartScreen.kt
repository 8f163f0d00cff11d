/*
 * Renders the game's start screen, where in the voting stage the player pages through the
 * remaining candidates, sets points for the selected one, opens a numeric points dialog, divides
 * points equally or submits the vote. GameStartScreen collects the view model's view state, lays
 * out the content, and sends every user action back to the view model, either through its methods
 * or by updating its stateFlow directly with copy. Height-based sizing is worked out inside
 * BoxWithConstraints before the content is drawn. Dialogs, full-screen messages and the help video
 * overlay are driven by fields of the same view state and are composed after the scaffold.
 */
package nl.q42.widm.ui.game.start

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import nl.avro.demol.R
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.game.start.GameStage
import nl.q42.widm.presentation.game.start.GameStartViewModel
import nl.q42.widm.presentation.game.start.GameStartViewState
import nl.q42.widm.presentation.game.start.ViewIndex
import nl.q42.widm.presentation.game.start.wrapCandidateIndex
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FullScreenError
import nl.q42.widm.ui.composables.FullScreenMessageForData
import nl.q42.widm.ui.composables.HelpActionIcon
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecyclePause
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.game.destinations.GameDivideEquallyScreenDestination
import nl.q42.widm.ui.game.help.GameHelpVideoOverlay
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * Navigation destination whose view model defaults to a Hilt-provided instance from the nearest
 * ViewModelStoreOwner.
 */
@Destination
@Composable
fun GameStartScreen(
    navigator: DestinationsNavigator,
    viewModel: GameStartViewModel = hiltViewModel()
) {
    // Forwards the hosting lifecycle's resume, pause and start events to the view model.
    onLifecycleResume(viewModel::onScreenResumed)
    onLifecyclePause(viewModel::onScreenPaused)
    onLifecycleStart(viewModel::onScreenStarted)

    // InitNavigator receives both objects before any of the navigation calls below, which all go
    // through the view model rather than the navigator.
    InitNavigator(navigator, viewModel)

    // System back does not simply pop this screen; it asks the view model to navigate to the
    // "dashboard" route instead.
    BackHandler {
        viewModel.navigateToRoute("dashboard", true)
    }

    val scrollState = rememberScrollState()
    // Collection runs only while the lifecycle is at least STARTED, and until the first emission
    // the screen renders GameStartViewState.Initial.
    val viewState = viewModel.viewStateFlow.collectAsStateWithLifecycle(initialValue = GameStartViewState.Initial)


    // While isLoading is true the scaffold body stays empty, but the app bar, dialogs and overlays
    // below still follow the view state.
    ScaffoldWithAppBar(
        title = viewState.value.screenTitle,
        titleContentDescription = viewState.value.screenTitleDescription,
        navigationIcon = painterResource(id = R.drawable.ic_bars),
        navigationIconContentDescription = stringResource(id = R.string.action_menu_open_accessibility),
        onBackClick = viewModel::onNavIconClicked,
        scrollState = scrollState,
        titleStyle = LocalAppTypography.current.labelMediumLight,
        actions = { HelpActionIcon(viewModel::onTopBarActionClicked) }
    ) { insetsPadding ->
        if (!viewState.value.isLoading) {
            BoxWithConstraints {

                // Height left for content is the constraint height minus the top inset and the
                // navigation bar. For example, 800 dp minus 64 and 48 gives 688 dp, which picks
                // regular dimensions and an offset of 172 dp (688 × 0.25).
                val maxAvailableHeight = maxHeight - insetsPadding.calculateTopPadding() -
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

                // Use compact dimensions when the available height is small.
                val dimens = if (maxAvailableHeight < 670.dp) {
                    // A 600 dp height lands here and gives an offset of 150 dp; below 448 dp the
                    // offset stops shrinking at 112 dp.
                    GameStartDimens.compact
                } else {
                    // Above 720 dp the offset is capped at 180 dp.
                    GameStartDimens.regular
                }

                // Candidate offset scales with the available height, clamped between 112 and 180 dp.
                val candidatesOffset = (maxAvailableHeight * 0.25f).coerceIn(112.dp, 180.dp)

                // A full-screen error replaces the content entirely; the run block only executes
                // when fullscreenError is null.
                viewState.value.fullscreenError?.let {
                    FullScreenError(
                        message = it.resolveString().orEmpty()
                    )
                } ?: run {
                    // pagerHeight receives the offset's raw dp number as a Float. Each callback is
                    // wrapped in remember without keys, so the same lambda is reused across
                    // recompositions; the lambdas read viewModel.stateFlow.value when invoked, so
                    // they act on the current state rather than on a captured one.
                    GameStartScreenContent(
                        insetsPadding = insetsPadding,
                        gameStartDimens = dimens,
                        pagerHeight = candidatesOffset.value,
                        viewState = viewState.value,
                        onScrolledToViewIndex = remember<(ViewIndex) -> Unit> {
                            { index ->
                                with (viewModel) {
                                    val state = stateFlow.value
                                    // wrapCandidateIndex turns the pager's index into a position
                                    // within remainingCandidateIds; when it yields null, no
                                    // candidate is selected.
                                    val candidateIndex = wrapCandidateIndex(
                                        index = index.value,
                                        candidateCount = state.remainingCandidateIds.size,
                                    )
                                    if (candidateIndex != null) {
                                        // getOrNull keeps an out-of-range position from throwing,
                                        // and in that case the scroll is also ignored.
                                        val candidateId = state.remainingCandidateIds.getOrNull(candidateIndex.value)
                                        if (candidateId != null) {
                                            // The original pager index is passed along with the
                                            // candidate id, not the wrapped position.
                                            selectCandidate(index, candidateId)
                                        }
                                    }
                                }
                            }
                        },
                        onCandidateShortcutClicked = remember<(String) -> Unit> {
                            { id ->
                                viewModel.scrollToCandidate(id)
                            }
                        },
                        onPointsChanged = remember<(Int) -> Unit> {
                            { points ->
                                viewModel.onPointsChanged(points)
                            }
                        },
                        onDivideEquallyClicked = remember<() -> Unit> {
                            {
                                // Ignored outside the voting stage; within it the click is tracked
                                // before navigating to the divide-equally screen.
                                if (viewModel.stateFlow.value.gameStage is GameStage.Voting) {
                                    viewModel.analytics.track(ClickEvent.VerdenkSpel.GelijkVerdelen)
                                    viewModel.navigateToDirection(
                                        GameDivideEquallyScreenDestination
                                    )
                                }
                            }
                        },
                        onPointsInputClicked = remember<() -> Unit> {
                            {
                                // Opens the points dialog by writing it straight into the view
                                // model's state instead of calling a view model method; outside
                                // the voting stage the update returns the state unchanged.
                                viewModel.stateFlow.update {
                                    with (it.gameStage) {
                                        if (this is GameStage.Voting) {
                                            // The description shows the selected candidate's
                                            // maximum points. The field is prefilled with the
                                            // points of that candidate's existing local vote, or
                                            // left empty when there is none. The tag must match
                                            // the string in the when below, which is what gives
                                            // this dialog its text field.
                                            it.copy(
                                                dialog = DialogData(
                                                    title = ViewStateString.Res(R.string.game_pointsInputDialog_title),
                                                    description = ViewStateString.Res(
                                                        stringRes = R.string.game_pointsInputDialog_description,
                                                        formatArgs = listOf(
                                                            this.selectedCandidateMaxPoints.formatNumber(),
                                                        ),
                                                    ),
                                                    confirmButton = ViewStateString.Res(R.string.dialog_defaultOk),
                                                    dismissButton = ViewStateString.Res(R.string.dialog_defaultCancel),
                                                    tag = "POINTS_INPUT_DIALOG_TAG",
                                                ),
                                                pointsInputFieldValue = it.localVotes
                                                    .find { vote ->
                                                        vote.candidateId == it.selectedCandidateId
                                                    }
                                                    ?.let { vote -> vote.points.formatNumber() }
                                                    .orEmpty(),
                                            )
                                        } else {
                                            it
                                        }
                                    }
                                }
                            }
                        },
                        onCandidateCarouselItemClicked = remember<(String) -> Unit> {
                            { id ->
                                viewModel.scrollToCandidate(id)
                            }
                        },
                        onVoteSubmitClicked = remember<() -> Unit> {
                            {
                                viewModel.onVoteSubmitClicked()
                            }
                        },
                    )
                }
            }
        }
    }

    // The points input dialog gets a numeric text field as content.
    viewState.value.dialog?.let { dialog ->
        when (dialog.tag) {
            "POINTS_INPUT_DIALOG_TAG" -> {
                // Confirm and dismiss go to the view model's generic dialog handlers, and the
                // trailing lambda supplies the text field as dialog content.
                Dialog(
                    dialog = dialog,
                    onDialogDismissed = viewModel::onDialogDismissed,
                    onDialogConfirmed = viewModel::onDialogConfirmed,
                ) {
                    // remember keeps one FocusRequester across recompositions, so the instance
                    // attached by the modifier is the same one the effect below focuses.
                    val focusRequester = remember { FocusRequester() }
                    // The TextFieldValue is rebuilt from state on every recomposition with the
                    // selection collapsed at the end. As a result, the cursor always sits after
                    // the last digit, and edits only appear once the state update below has
                    // accepted them.
                    OutlinedTextField(
                        value = TextFieldValue(
                            text = viewState.value.pointsInputFieldsValue,
                            selection = TextRange(
                                viewState.value.pointsInputFieldsValue.length
                            ),
                        ),
                        onValueChange = { textFieldValue ->
                            val input = textFieldValue.text.filter { it.isDigit() }
                            val parsedInput = input.toIntOrNull() ?: -1

                            viewModel.stateFlow.update {
                                // Non-digits are dropped before parsing, and input with no digits
                                // parses as -1, so it can never be valid. With a maximum of 50,
                                // typing "4a2" keeps 42, while "75" fails the range check. When
                                // votingStage is null the maximum is taken as 0, so only 0 passes.
                                val valid = parsedInput in 0..(it.votingStage?.selectedCandidateMaxPoints ?: 0)
                                when {
                                    // Clearing the field is always accepted. This branch checks
                                    // the raw text, so a non-empty input made only of non-digits
                                    // falls through to the unchanged-state branch.
                                    textFieldValue.text.isEmpty() -> {
                                        it.copy(pointsInputFieldValue = "")
                                    }
                                    valid -> {
                                        // The stored text comes from the parsed number, not the
                                        // typed characters, so leading zeros in "007" are lost at
                                        // parsing.
                                        it.copy(pointsInputFieldValue = parsedInput.formatNumber())
                                    }
                                    else -> {
                                        // An out-of-range value leaves the state unchanged, so the
                                        // keystroke is rejected.
                                        it
                                    }
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                viewModel.onDialogConfirmed(dialog.tag)
                            }
                        ),
                        modifier = Modifier.focusRequester(focusRequester),
                    )
                    // Runs once when the dialog content enters composition. The 50 ms delay comes
                    // before requestFocus, which throws if the requester is not yet attached to a
                    // focusable node, and the isActive check skips the request once the effect has
                    // been cancelled.
                    LaunchedEffect(key1 = Unit) {
                        delay(50)
                        if (isActive) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }

            else -> {
                // Every other tag gets a plain dialog with the same view model handlers and no
                // extra content.
                Dialog(
                    dialog = dialog,
                    onDialogDismissed = viewModel::onDialogDismissed,
                    onDialogConfirmed = viewModel::onDialogConfirmed,
                )
            }
        }
    }

    // Full-screen messages report their tag back to the view model both on dismissal and on the
    // secondary button.
    viewState.value.fullScreenMessage?.let { message ->
        FullScreenMessageForData(
            data = message,
            onDismissed = { viewModel.onFullscreenMessageDismissed(it.tag) },
            onSecondaryButtonClicked = { viewModel.onFullScreenMessageSecondaryButtonClicked(it.tag) },
        )
    }

    // The help video overlay is composed whenever showFullScreenHelpVideo is set, and its end and
    // back events go to the view model.
    if (viewState.value.showFullScreenHelpVideo) {
        GameHelpVideoOverlay(
            onVideoEnded = viewModel::onVideoEnded,
            onBackClicked = viewModel::onVideoBackClicked,
        )
    }
}
