/*
 * Shows the password-change screen: an app-bar scaffold wraps the content composable, which gets
 * the view model's current state and sends old and new password edits, new-password focus changes
 * and submit clicks back to the view model. Navigation and dialogs are hooked to the same view
 * model, one before the scaffold and one after it.
 */
package nl.q42.widm.ui.profile.edit.password

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profile.edit.password.ProfileEditPasswordViewModel
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Destination
@Composable
internal fun ProfileEditPasswordScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileEditPasswordViewModel = hiltViewModel()
) {
    // Gives the view model's navigation setup this destination's navigator before any content is
    // composed.
    InitNavigator(navigator, viewModel)

    // One scroll state is shared by the app bar and the content, so both follow the same scroll
    // position.
    val contentScrollState: ScrollState = rememberScrollState()
    val viewState = viewModel.state.value

    ScaffoldWithAppBar(
        title = stringResource(id = R.string.profile_edit_password_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState
    ) { insetsPadding ->
        ProfileEditPasswordScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            onOldPasswordChange = viewModel::onOldPasswordChange,
            onNewPasswordChange = viewModel::onNewPasswordChange,
            onNewPasswordFocusChange = viewModel::onNewPasswordFocusChange,
            onSubmitClicked = viewModel::onSubmitClicked
        )
    }
    // Shows any dialogs the same view model asks for, next to the screen content.
    InitDialogDisplayer(viewModel)
}
