/*
 * Shows a screen for handing a pool's admin role to another member, binding the view model's state
 * flow to scrolling content under an app bar and to an optional dialog. Tapping a member who is
 * not the current admin writes a confirmation dialog into the view model's mutable state. The
 * dialog's tag carries the chosen user id. Confirming passes the dialog to the view model, and
 * dismissing clears it.
 */
package nl.q42.widm.ui.pools.transfer

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.update
import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.transfer.ConfirmTransferAdminTag
import nl.q42.widm.presentation.pools.transfer.PoolsTransferViewModel
import nl.q42.widm.presentation.pools.transfer.PoolsTransferViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.resources.ViewStateString

@Composable
fun PoolsTransferScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsTransferViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)

    // One scroll state is shared by the scaffold and the content, so both follow the same scroll
    // position.
    val contentScrollState = rememberScrollState()
    // Until the flow emits, a default PoolsTransferViewState is rendered.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle(PoolsTransferViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.poolTransfer_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
    ) { insetsPadding ->
        PoolsTransferScreenContent(
            insetsPadding = insetsPadding,
            scrollState = contentScrollState,
            viewState = viewState.value,
            onMemberClicked = { userId ->
                val modelValue = viewModel.mutableViewState.value
                val member = modelValue.members.find { it.userId == userId }
                val username = member?.name

                if (member == null || username == null)
                    debugFatal("Cannot find username for userId $userId while trying to transfer admin status")
                else if (!member.isCurrentAdmin)
                    viewModel.mutableViewState.update {
                        // The member lookup reads mutableViewState directly rather than the
                        // collected value. A missing member or name goes to debugFatal, and
                        // tapping the current admin does nothing. The username fills the
                        // description's format argument, and the tag keeps the target user id for
                        // the confirm handler.
                        it.copy(
                            dialog = DialogData(
                                title = null,
                                description = ViewStateString.Res(R.string.poolTransfer_confirmDialog_description, listOf(username)),
                                confirmButton = ViewStateString.Res(R.string.poolTransfer_confirmDialog_confirmButton),
                                dismissButton = ViewStateString.Res(R.string.dialog_defaultCancel),
                                tag = ConfirmTransferAdminTag(newAdminUserId = userId),
                            )
                        )
                    }
            },
        )
    }

    // The dialog shows whenever the state holds one. Dismissing sets it to null, which removes it
    // on the next recomposition.
    viewState.value.dialog?.let {
        Dialog(
            dialog = it,
            onDialogDismissed = { viewModel.mutableViewState.update { it.copy(dialog = null) } },
            onDialogConfirmed = viewModel::onDialogConfirmed,
        )
    }
}
