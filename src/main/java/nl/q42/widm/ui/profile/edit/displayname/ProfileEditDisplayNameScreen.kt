/*
 * Shows the display-name edit screen inside a scaffold with an app bar, using a view model that
 * Hilt supplies by default. The back button, text changes and submit all call view-model methods,
 * and the content is drawn from the view model's current state. The view model is also handed to
 * the navigator and dialog setup, so it can drive navigation and dialogs.
 */
package nl.q42.widm.ui.profile.edit.displayname

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profile.edit.displayname.ProfileEditDisplayNameViewModel
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun ProfileEditDisplayNameScreen(
  navigator: DestinationsNavigator,
  viewModel: ProfileEditDisplayNameViewModel = hiltViewModel()
) {
  InitNavigator(navigator, viewModel)
  // One scroll state goes to both the scaffold and the content, so both follow the same scroll
  // position.
  val scrollState = rememberScrollState()
  ScaffoldWithAppBar(
    title = stringResource(id = R.string.profile_edit_userName_screenTitle),
    onBackClick = viewModel::onBackClicked,
    scrollState = scrollState
  ) { insetsPadding ->
    ProfileEditDisplayNameScreenContent(
      insetsPadding = insetsPadding,
      scrollState = scrollState,
      viewState = viewModel.state.value,
      onDisplayNameChanged = viewModel::onDisplayNameChanged,
      onSubmitClicked = viewModel::onSubmitClicked
    )
  }

  // Called after the scaffold, so the dialog handling is set up after the screen content.
  InitDialogDisplayer(viewModel)
}
