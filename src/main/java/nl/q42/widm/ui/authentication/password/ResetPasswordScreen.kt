/*
 * Builds the reset-password screen. It links the navigator to the view model, shows the view
 * model's state inside a scrollable app-bar scaffold, and sends each user action back to the view
 * model.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.authentication.password.ResetPasswordViewModel
import nl.q42.widm.presentation.authentication.password.ResetPasswordViewState
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun ResetPasswordScreen(
    navigator: DestinationsNavigator,
    viewModel: ResetPasswordViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)

    // The same scroll state goes to both the scaffold and the content, so both read one scroll
    // position.
    val scrollState = rememberScrollState()
    // Shows a default ResetPasswordViewState until uiState emits, and collects only while the
    // lifecycle is at least STARTED.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(ResetPasswordViewState())

    ScaffoldWithAppBar(
        title = stringResource(id = R.string.resetPassword_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = scrollState,
    ) { insetsPadding ->
        ResetPasswordContent(
            viewState = viewState,
            scrollState = scrollState,
            insetsPadding = insetsPadding,
            onPasswordChange = viewModel::onPasswordChange,
            onPasswordFocusChanged = viewModel::onPasswordFocusChanged,
            onSubmitClicked = viewModel::onSubmitClicked,
        )

        // This is called inside the scaffold's content lambda, so the view model, acting as dialog
        // presenter, can show dialogs from this screen.
        InitDialogDisplayer(dialogPresenter = viewModel)
    }
}
