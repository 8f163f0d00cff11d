/*
 * Builds the profile-completion start screen by linking the view model to the navigator and dialog
 * displayer, collecting two state streams from it, and rendering them in a scaffolded content area
 * plus an avatar edit bottom sheet. User events go back through view-model method references.
 */
package nl.q42.widm.ui.profilecompletion.start

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import nl.avro.demol.R
import nl.q42.widm.core.presentation.avatar.ImageEditViewState
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewModel
import nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.composables.window.AvatarEditBottomSheet
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun ProfileCompletionStartScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileCompletionStartViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)
    InitDialogDisplayer(viewModel)

    onLifecycleStart(viewModel::onScreenStarted)

    // One scroll state is created here and passed to both the scaffold and the content, so both
    // see the same scroll position; rememberScrollState keeps it across recompositions.
    val contentScrollState: ScrollState = rememberScrollState()
    // Collected only while the lifecycle is at least started; the default view state is shown
    // until the view model's flow first emits.
    val viewState: ProfileCompletionStartViewState by viewModel.state.collectAsStateWithLifecycle(
        ProfileCompletionStartViewState()
    )
    // Image edit state is a separate stream that drives both the avatar shown in the content and
    // whether the bottom sheet is open.
    val imageEditViewState: ImageEditViewState by viewModel.imageEditViewState.collectAsStateWithLifecycle(
        ImageEditViewState()
    )

    ScaffoldWithAppBar(
        title = stringResource(R.string.profilecompletion_start_screenTitle),
        scrollState = contentScrollState,
    ) { insetsPadding ->
        ProfileCompletionStartScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            avatarImageUri = imageEditViewState.avatarImageUri,
            onDisplayNameChanged = viewModel::onDisplayNameChanged,
            onSubmitClicked = viewModel::onSubmitClicked,
            onEditImageClicked = { viewModel.onEditImageClicked(ErrorDialogDefaults.defaultDialogData) },
        )
    }

    // The open flag comes only from imageEditViewState, so closing is requested through the view
    // model rather than handled here.
    AvatarEditBottomSheet(
        isBottomSheetOpen = imageEditViewState.isEditImageBottomSheetOpen,
        tempStorageImageUrl = imageEditViewState.tempStorageImageUri,
        onImageSelected = viewModel::onProfileImageSelected,
        onCloseBottomSheetRequested = viewModel::onCloseBottomSheetRequested,
        onException = viewModel::onEditImageException,
    )
}
