/*
 * Shows the divide-equally game screen by handing the navigator and view model to InitNavigator,
 * collecting the view model's state with lifecycle awareness, and choosing compact or default
 * dimensions from the measured height and font scale. Candidate, cancel, submit and dialog actions
 * are all routed back to view-model methods, so the screen keeps no state of its own.
 */
package nl.q42.widm.ui.game.divideequally

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.github.aakira.napier.Napier
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewModel
import nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.AppBackground

@Composable
internal fun GameDivideEquallyScreen(
    navigator: DestinationsNavigator,
    viewModel: GameDivideEquallyViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    // The empty default state is shown until the flow emits, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle(GameDivideEquallyViewState())

    // Padding comes before fillMaxSize, so maxHeight excludes the system bars and the height check
    // uses only the usable space.
    BoxWithConstraints(
        modifier = Modifier
            .padding(WindowInsets.systemBars.asPaddingValues())
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so it sits beneath the content.
        AppBackground()

        val configuration = LocalConfiguration.current
        // Small screens or enlarged fonts get the compact layout
        val dimens = when {
            // For example, 640.dp gives compact, 700.dp at font scale 1.3 gives compact, and
            // 700.dp at 1.2 gives default because the check is strictly greater.
            maxHeight < 660.dp || configuration.fontScale > 1.2f -> DivideEquallyDimens.compactDimens
            else -> DivideEquallyDimens.defaultDimens
        }

        // Logs again on every recomposition of this scope.
        Napier.i { "maxHeight: $maxHeight, fontScale: ${configuration.fontScale}, dimens: $dimens" }

        GameDivideEquallyScreenContent(
            breakpointDimens = dimens,
            viewState = state,
            onCandidateClicked = viewModel::onCandidateClicked,
            onCancelClicked = viewModel::onCancelClicked,
            onSubmitClicked = viewModel::onSubmitClicked
        )

        // The dialog is drawn after the content so it appears on top, and nothing is shown while
        // the dialog is null.
        state.dialog?.let {
            Dialog(
                dialog = it,
                onDialogDismissed = viewModel::onDialogDismissed,
                onDialogConfirmed = viewModel::onDialogConfirmed
            )
        }
    }
}
