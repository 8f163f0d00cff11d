/*
 * Renders the pool info screen from the view model's state and sends every user action back to the
 * view model. The state stream feeds an app bar scaffold with the pool content, plus an optional
 * full-screen avatar viewer, a management bottom sheet and a dialog. Each overlay appears or hides
 * only through flags in that state. Opting in is needed for the experimental Material3 bottom
 * sheet state API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package nl.q42.widm.ui.pools.info

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.info.PoolsInfoViewModel
import nl.q42.widm.presentation.pools.info.PoolsInfoViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FullScreenImageViewer
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.Dimens

@Composable
fun PoolsInfoScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsInfoViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    // One scroll state is passed to both the scaffold and the content, so both see the same scroll
    // position.
    val contentScrollState = rememberScrollState()
    // Skipping the partially expanded stop makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Until the flow emits, a default view state is shown, and collection pauses while the
    // lifecycle is below started.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = PoolsInfoViewState())

    // Main screen
    ScaffoldWithAppBar(
        title = stringResource(R.string.poolInfo_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
        actions = {
            IconButton(onClick = viewModel::onManageActionClicked) {
                // The icon has an accessibility label because the button shows no text.
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = stringResource(R.string.a11y_manageLabel)
                )
            }
            Spacer(modifier = Modifier.size(Dimens.spacer))
        }
    ) { insetsPadding ->
        PoolsInfoScreenContent(
            insetsPadding,
            contentScrollState,
            viewState,
            viewModel::onAvatarClicked
        )
    }

    // Local image viewer if an avatar is set
    viewState.avatarUrl?.let {
        // The viewer stays composed while an avatar URL exists, and its flag controls visibility;
        // the same avatar handler serves both opening and dismissing.
        FullScreenImageViewer(
            avatarUrl = it,
            isVisible = viewState.isAvatarViewerVisible,
            contentDescription = stringResource(R.string.pools_poolAvatar_nonEmpty_accessibility),
            onDismissClicked = viewModel::onAvatarClicked
        )
    }

    // Bottom sheet for pool management
    if (viewState.isBottomSheetShowing) {
        // The sheet is composed only while the flag is set, and admin actions are shown only when
        // the state allows them.
        PoolManageBottomSheet(
            bottomSheetState = sheetState,
            showAdminOptions = viewState.showAdminActions,
            onHideBottomSheet = viewModel::onBottomSheetDismissed,
            onEditPoolClicked = viewModel::onEditPoolClicked,
            onTransferAdminClicked = viewModel::onTransferAdminClicked,
            onLeavePoolClicked = viewModel::onLeavePoolClicked
        )
    }

    // Dialog
    viewState.dialog?.let {
        // Confirming and dismissing both report back to the view model.
        Dialog(
            dialog = it,
            onDialogConfirmed = viewModel::onDialogConfirmed,
            onDialogDismissed = viewModel::onDialogDismissed
        )
    }
}
