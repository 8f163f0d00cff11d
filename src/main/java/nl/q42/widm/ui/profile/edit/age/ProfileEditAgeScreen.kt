/*
 * Shows the age-editing profile screen as a navigation destination, backed by a Hilt-provided view
 * model. The view model's state flows into the content composable, and back, age, dropdown and
 * submit actions are routed back to view model methods.
 */
package nl.q42.widm.ui.profile.edit.age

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
import nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewModel
import nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewState
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
@Destination(start = false)
fun ProfileEditAgeScreen(navigator: DestinationsNavigator, viewModel: ProfileEditAgeViewModel = hiltViewModel()) {
    // Links the view model to the navigator, so navigation is driven from the view model rather
    // than from this composable.
    InitNavigator(navigator, viewModel)

    // One scroll state is passed to both the scaffold and the content, so they share the same
    // scroll position.
    val contentScrollState = rememberScrollState()
    // Collection pauses while the lifecycle is below STARTED, and a default view state is shown
    // until the first emission arrives.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(ProfileEditAgeViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.profile_edit_age_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
        content = { insetsPadding ->
            ProfileEditAgeScreenContent(
                insetsPadding,
                contentScrollState,
                viewState,
                viewModel::onAgeChanged,
                viewModel::onDropdownExpandedChanged,
                viewModel::onSubmitClicked,
            )
        },
    )

    // Called after the scaffold, so dialogs requested by the view model are composed on top of the
    // screen content.
    InitDialogDisplayer(viewModel)
}
