/*
 * Connects a Hilt-provided view model to a stateless content composable for editing gender. The
 * navigator goes to InitNavigator with the view model, and the view model's state flow is
 * collected into viewState. That state and the view model's back, gender, dropdown and submit
 * handlers are passed to the content inside an app-bar scaffold, and InitDialogDisplayer gets the
 * same view model.
 */
package nl.q42.widm.ui.profile.edit.gender

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewModel
import nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewState
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun ProfileEditGenderScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileEditGenderViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)
    // One scroll state is remembered across recompositions and given to both the scaffold and the
    // content, so both read the same scroll position.
    val contentScrollState = rememberScrollState()
    // A default ProfileEditGenderViewState is shown until the flow first emits, and collection
    // pauses while the lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = ProfileEditGenderViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.profile_edit_gender_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState
    ) { insetsPadding ->
        ProfileEditGenderScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            onGenderChange = viewModel::onGenderChanged,
            onGenderDropdownExpandedChange = viewModel::onDropdownExpandedChanged,
            onSubmitClicked = viewModel::onSubmitClicked
        )
    }

    InitDialogDisplayer(viewModel)
}
