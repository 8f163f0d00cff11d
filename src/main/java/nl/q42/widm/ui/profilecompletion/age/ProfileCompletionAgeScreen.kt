/*
 * Shows the age step of profile completion. It connects the screen to its view model, collects the
 * model's state, and sends each user action back as a method reference. The content and an
 * optional dialog are drawn inside one app-bar scaffold.
 */
package nl.q42.widm.ui.profilecompletion.age

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewModel
import nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewState
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Composable
fun ProfileCompletionAgeScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileCompletionAgeViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    onLifecycleStart(viewModel::onScreenStarted)

    // The scaffold and the content get this same scroll state, so both see one scroll position.
    val contentScrollState = rememberScrollState()

    // A default view state is shown until the first emission, and collection pauses while the
    // lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(
        initialValue = ProfileCompletionAgeViewState()
    )

    ScaffoldWithAppBar(
        title = stringResource(R.string.profileCompletionAge_screenTitle),
        scrollState = contentScrollState,
        onBackClick = viewModel::onBackClicked
    ) { insetsPadding ->
        ProfileCompletionAgeScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            onAgeDropdownExpandedChange = viewModel::onAgeDropdownExpandedChanged,
            onAgeChange = viewModel::onAgeChanged,
            onSubmitClicked = viewModel::onSubmitClicked
        )

        // The dialog appears only while the state holds one. Confirming and dismissing both call
        // dismissDialog.
        viewState.dialog?.let { dialog ->
            Dialog(
                dialog = dialog,
                onDialogConfirmed = viewModel::dismissDialog,
                onDialogDismissed = viewModel::dismissDialog
            )
        }
    }
}
