/*
 * Builds the profile edit screen by collecting two flows from a Hilt-provided view model and
 * passing their values to an app bar scaffold, the profile content, a loading overlay and an
 * avatar edit bottom sheet. Every user action is passed back to the view model as a method
 * reference or lambda, so this composable holds no profile state of its own apart from the scroll
 * position.
 */
package nl.q42.widm.ui.profile.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.core.presentation.avatar.ImageEditViewState
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewModel
import nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.composables.FadedContentLoader
import nl.q42.widm.ui.composables.window.AvatarEditBottomSheet
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer
import nl.q42.widm.ui.theme.Dimens

/**
 * Registers this composable as a Compose Destinations route, whose generated code supplies the
 * navigator argument.
 */
@Destination
@Composable
internal fun ProfileEditOverviewScreen(
    navigator: DestinationsNavigator,
    viewModel: ProfileEditOverviewViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)
    InitDialogDisplayer(viewModel)

    // One remembered scroll state is given to both the scaffold and the content, so they see the
    // same scroll position.
    val contentScrollState = rememberScrollState()

    // Collection runs only while the lifecycle is at least started, and the default view state is
    // rendered until the first emission arrives.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = ProfileEditOverviewViewState())
    // This second flow carries only avatar data, which both the content and the bottom sheet read.
    val imageEditViewState by viewModel.imageEditViewState.collectAsStateWithLifecycle(initialValue = ImageEditViewState())

    // The delete action is followed by a spacer so the icon is not flush with the bar's edge, and
    // the loader is placed after the content in the same slot.
    ScaffoldWithAppBar(
        title = stringResource(id = R.string.profile_edit_overview_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
        actions = {
            IconButton(
                onClick = viewModel::onDeleteAccountClicked,
                content = {
                    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                },
            )
            Spacer(
                modifier = Modifier.width(Dimens.appBarActionSpacing),
            )
        },
        content = { insetsPadding ->
            ProfileEditOverviewScreenContent(
                insetsPadding = insetsPadding,
                scrollState = contentScrollState,
                viewState = viewState,
                avatarImageUri = imageEditViewState.avatarImageUri,
                onUserDisplayNameClicked = viewModel::onUserDisplayNameClicked,
                onUserEmailClicked = viewModel::onUserEmailClicked,
                onGenderClicked = viewModel::onGenderClicked,
                onAgeClicked = viewModel::onAgeClicked,
                onEditImageClicked = {
                    viewModel.onEditImageClicked(ErrorDialogDefaults.defaultDialogData)
                },
                onEditPasswordClicked = viewModel::onEditPasswordClicked,
            )
            FadedContentLoader(visible = viewState.isLoading)
        },
    )

    // Whether the sheet is open is read from the view model's image state rather than kept in this
    // composable.
    AvatarEditBottomSheet(
        isBottomSheetOpen = imageEditViewState.isEditImageBottomSheetOpen,
        tempStorageImageUrl = imageEditViewState.tempStorageImageUri,
        onImageSelected = viewModel::onProfileImageSelected,
        onCloseBottomSheetRequested = viewModel::onCloseBottomSheetRequested,
        onException = viewModel::onEditImageException,
    )
}
