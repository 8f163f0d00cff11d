/*
 * Shows a profile completion step where the user picks a gender, in a scaffold with back
 * navigation and an optional dialog, all drawn from the view model's state. Each user action
 * (dropdown toggle, gender change, submit, back, dialog close) goes to the view model as a method
 * reference, and the state it emits recomposes the screen.
 */
package nl.q42.widm.ui.profilecompletion.gender

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewModel
import nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewState
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Destination
@Composable
fun ProfileCompletionGenderScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileCompletionGenderViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    onLifecycleStart(viewModel::onScreenStarted)

    // One scroll state is shared by the scaffold and the content, so both see the same scroll
    // position.
    val scrollState = rememberScrollState()
    // A default view state is shown until the flow emits, and collection follows the lifecycle.
    val viewState by viewModel.state.collectAsStateWithLifecycle(ProfileCompletionGenderViewState())
    ScaffoldWithAppBar(
        title = stringResource(R.string.profileCompletionGender_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = scrollState,
        content = { paddingValues ->
            ProfileCompletionGenderScreenContent(
                insetsPadding = paddingValues,
                scrollState = scrollState,
                viewState = viewState,
                onGenderDropdownExpandedChange = viewModel::onGenderDropdownExpandedChanged,
                onGenderChange = viewModel::onGenderChanged,
                onSubmitClicked = viewModel::onSubmitClicked,
            )
        }
    )

    // The dialog appears only while the state holds one; confirming and dismissing both call the
    // same handler.
    viewState.dialog?.let {
        Dialog(
            dialog = it,
            onDialogDismissed = viewModel::onDialogDismissed,
            onDialogConfirmed = viewModel::onDialogDismissed,
        )
    }
}
