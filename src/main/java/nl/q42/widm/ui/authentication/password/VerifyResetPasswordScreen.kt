/*
 * Connects the reset-password verification content to its Hilt-provided view model. The view
 * model's state flow is collected into a view state for the content. Back clicks go to
 * onBackClicked and code edits go to onCodeChanged. The navigator and dialog display are wired up
 * through the Init helpers.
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
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewModel
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewState
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun VerifyResetPasswordScreen(
    navigator: DestinationsNavigator,
    viewModel: VerifyResetPasswordViewModel = hiltViewModel()
) {
    // The screen's navigator and view model are passed to InitNavigator on every composition.
    InitNavigator(navigator, viewModel)
    // A single remembered scroll state is shared by the scaffold and the content, so both read the
    // same scroll position.
    val contentScrollState = rememberScrollState()
    // An empty VerifyResetPasswordViewState is shown until the flow emits. Collection pauses while
    // the lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = VerifyResetPasswordViewState())
    ScaffoldWithAppBar(
        title = stringResource(R.string.verifyResetPassword_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
    ) { insetsPadding ->
        VerifyResetPasswordContent(
            viewState = viewState,
            scrollState = contentScrollState,
            insetsPadding = insetsPadding,
            onCodeChange = viewModel::onCodeChanged
        )

        // This is called inside the scaffold content, after the main content.
        InitDialogDisplayer(viewModel)
    }
}
