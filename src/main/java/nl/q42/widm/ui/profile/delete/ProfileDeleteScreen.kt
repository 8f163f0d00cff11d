package nl.q42.widm.ui.profile.delete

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
import nl.q42.widm.presentation.profile.delete.ProfileDeleteViewModel
import nl.q42.widm.presentation.profile.delete.ProfileDeleteViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

/**
 * Screen for deleting the profile: it renders the view model's state and forwards back, confirm
 * and dialog actions to the view model without handling them itself.
 */
@Destination
@Composable
internal fun ProfileDeleteScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileDeleteViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)

    // Created once here and passed to both the app bar and the content, so both use the same
    // scroll position.
    val scrollState = rememberScrollState()
    // Shows a default ProfileDeleteViewState until the flow emits, and stops collecting while the
    // lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = ProfileDeleteViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.profile_delete_screenTitle),
        scrollState = scrollState,
        onBackClick = viewModel::onBackClicked,
    ) { paddingValues ->
        ProfileDeleteScreenContent(
            insetsPadding = paddingValues,
            scrollState = scrollState,
            viewState = viewState,
        ) { viewModel.onConfirmClicked() }
    }

    // The dialog is composed only while the state holds one, after the scaffold, with dismiss and
    // confirm passed to the view model.
    viewState.dialog?.let {
        Dialog(
            it,
            viewModel::onDialogDismissed,
            viewModel::onDialogConfirmed,
        )
    }
}
