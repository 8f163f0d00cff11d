/*
 * Renders the pool edit form inside an app-bar scaffold and routes every user action to
 * PoolsEditViewModel. Two view model flows, the form state and the image edit state, are collected
 * and split between the shared form content and an avatar bottom sheet. The sheet's visibility
 * comes only from the view model's image state, so it opens and closes through the view model's
 * callbacks.
 */
package nl.q42.widm.ui.pools.edit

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
import nl.q42.widm.presentation.pools.edit.PoolsEditViewModel
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.composables.window.AvatarEditBottomSheet
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer
import nl.q42.widm.ui.pools.PoolsFormScreenContent

@Composable
fun PoolsEditScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsEditViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)
    // Both helpers are given the same view model, which is injected by Hilt unless a caller passes
    // one.
    InitDialogDisplayer(viewModel)

    // The scaffold and the form get one shared scroll state, so the app bar sees the content's
    // scroll position. It is remembered across recompositions.
    val contentScrollState = rememberScrollState()
    // Default states are shown until the flows emit. Collection follows the lifecycle.
    val viewState by viewModel.formState.collectAsStateWithLifecycle(initialValue = PoolsFormViewState())
    val imageEditViewState by viewModel.imageEditViewState.collectAsStateWithLifecycle(initialValue = ImageEditViewState())

    // The edit-image click passes the default error dialog data to the view model.
    ScaffoldWithAppBar(
        title = stringResource(R.string.poolEdit_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState
    ) { insetsPadding ->
        PoolsFormScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState,
            avatarImageUrl = imageEditViewState.avatarImageUri,
            submitButtonLabel = stringResource(R.string.poolEdit_submitButton),
            onDisplayNameChanged = viewModel::onDisplayNameChanged,
            onSubmitClicked = viewModel::onSubmitClicked,
            onEditImageClicked = { viewModel.onEditImageClicked(ErrorDialogDefaults.defaultDialogData) }
        )

        // The image state supplies the open flag and temporary image URI. Picks, close requests
        // and exceptions go back to the view model.
        AvatarEditBottomSheet(
            isBottomSheetOpen = imageEditViewState.isEditImageBottomSheetOpen,
            tempStorageImageUrl = imageEditViewState.tempStorageImageUri,
            onImageSelected = viewModel::onProfileImageSelected,
            onCloseBottomSheetRequested = viewModel::onCloseBottomSheetRequested,
            onException = viewModel::onEditImageException,
        )
    }
}
