/*
 * Shows the screen for creating a pool by wiring a Hilt-provided view model to the shared pool
 * form and an avatar edit bottom sheet. Navigation and dialog display are hooked to the view model
 * first, and onScreenStarted is handed to onLifecycleStart. Form state and image-edit state come
 * from two separate flows. User events in the form and the sheet are passed straight back to view
 * model methods.
 */
package nl.q42.widm.ui.pools.create

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.core.presentation.avatar.ImageEditViewState
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.create.PoolsCreateViewModel
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.composables.window.AvatarEditBottomSheet
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.dialog.InitDialogDisplayer
import nl.q42.widm.ui.pools.PoolsFormScreenContent

@Destination
@Composable
fun PoolsCreateScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsCreateViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)
    InitDialogDisplayer(viewModel)
    onLifecycleStart(viewModel::onScreenStarted)

    // The same scroll state goes to both the scaffold and the form content, so both see one scroll
    // position.
    val contentScrollState = rememberScrollState()

    // Until the flow emits, an empty PoolsFormViewState is shown, and collection pauses while the
    // lifecycle is below STARTED.
    val viewState by viewModel.formFlow.collectAsStateWithLifecycle(PoolsFormViewState())
    // The form's avatar image comes from this image-edit state, not from the form state.
    val imageEditViewState by viewModel.imageEditViewState.collectAsStateWithLifecycle(ImageEditViewState())

    // Clicking edit image hands the default error dialog data to the view model for later use.
    ScaffoldWithAppBar(
        title = stringResource(R.string.poolCreate_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
    ) { insetsPadding ->
        PoolsFormScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            avatarImageUrl = imageEditViewState.avatarImageUri,
            submitButtonLabel = stringResource(R.string.poolCreate_submitButton),
            onDisplayNameChanged = viewModel::onDisplayNameChanged,
            onSubmitClicked = viewModel::onSubmitClicked,
            onEditImageClicked = { viewModel.onEditImageClicked(ErrorDialogDefaults.defaultDialogData) }
        )
    }

    // The sheet sits outside the scaffold, and its open state comes from the image-edit state.
    AvatarEditBottomSheet(
        isBottomSheetOpen = imageEditViewState.isEditImageBottomSheetOpen,
        tempStorageImageUrl = imageEditViewState.tempStorageImageUri,
        onImageSelected = viewModel::onProfileImageSelected,
        onCloseBottomSheetRequested = viewModel::onCloseBottomSheetRequested,
        onException = viewModel::onEditImageException
    )
}
