/*
 * Drives a pool info screen by reading the pool id from saved navigation state, collecting a
 * pool-with-admin flow and folding each emission into one mutable state flow that the screen
 * reads. UI callbacks toggle the avatar viewer and bottom sheet, open the edit or transfer
 * screens, or raise a leave confirmation dialog. Every dialog outcome goes through onDialogResult.
 * Confirming the leave dialog calls the leave use case, which either pops to the pools start route
 * with a snackbar or shows an error dialog.
 */
package nl.q42.widm.presentation.pools.info

import nl.q42.widm.ui.pools.destinations.PoolsTransferScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsEditScreenDestination
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.presentation.pools.edit.PoolsEditNavArgs
import nl.q42.widm.presentation.pools.transfer.PoolsTransferNavArgs
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.domain.usecase.pools.LeavePoolUseCase
import nl.q42.widm.domain.usecase.pools.PoolWithAdminStateUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.pools.destinations.PoolsStartScreenDestination
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.resources.toRaw

class PoolsInfoViewModel(
    private val navigator: RouteNavigator,
    poolWithAdminStateUseCase: PoolWithAdminStateUseCase,
    private val leavePoolUseCase: LeavePoolUseCase,
    savedStateHandle: SavedStateHandle,
    private val snackbarManager: SnackbarManager
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Becomes true when a loaded pool has fewer than two members, for example memberCount 1. It
     * stays false while the pool is null.
     */
    private var isLastMember = false

    /**
     * Built once at construction. A missing poolId throws, so the view model cannot exist without
     * an id.
     */
    private val navArgs = PoolsInfoNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId")
            ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )
    private val poolFlow = poolWithAdminStateUseCase(navArgs.poolId)

    private val mutableState = MutableStateFlow(PoolsInfoViewState())

    /**
     * Exposed only as Flow, so the screen reads it and every write goes through
     * mutableState.update.
     */
    val state: Flow<PoolsInfoViewState> = mutableState

    init {
        // Each emission splits into a nullable pool and the admin-actions flag. launchIn ties
        // collection to viewModelScope, so collection ends when the view model is cleared.
        poolFlow.map { (pool, showAdminActions) ->
            mutableState.update {
                it.copy(
                    avatarUrl = pool?.avatarUrl,
                    displayName = pool?.displayName.orEmpty(),
                    poolSummaryRow = pool?.let { pool ->
                        val memberCount = ViewStateString.PluralRes(
                            R.plurals.pools_players,
                            pool.memberCount
                        )
                        // The same member-count plural fills two positions. A missing admin name
                        // becomes an empty string, both as raw text and as the format argument.
                        PoolSummaryRowViewState(
                            false,
                            memberCount,
                            pool.adminUser?.name.orEmpty()
                                .toRaw,
                            memberCount,
                            ViewStateString.Res(
                                R.string.poolInfo_adminName_accessibility,
                                listOf(pool.adminUser?.name.orEmpty())
                            )
                        )
                    } ?: PoolSummaryRowViewState.DEFAULT,
                    showAdminActions = showAdminActions
                ).also {
                    // This runs inside the update lambda, which can retry. The assignment gives
                    // the same result on each run, so a retry does no harm.
                    isLastMember = pool != null && pool.memberCount < 2
                }
            }
        }.launchIn(viewModelScope)
    }

    fun toggleAvatarViewer() {
        // Flips the current value, so two calls restore the starting visibility.
        mutableState.update {
            it.copy(
                isAvatarViewerVisible = !it.isAvatarViewerVisible
            )
        }
    }

    fun dismissBottomSheet() {
        mutableState.update {
            it.copy(
                isBottomSheetShowing = false
            )
        }
    }

    /**
     * Clears any dialog before acting on the tag, so the dialog closes whatever happens next.
     * Dismissals arrive as Unit and do nothing. Unknown tags reach debugFatal.
     */
    fun onDialogResult(tag: Any) {
        mutableState.update { it.copy(dialog = null) }

        when (tag) {
            "LeavePoolDialog" -> {
                // Leaving runs in viewModelScope, so clearing the view model cancels it.
                viewModelScope.launch {
                    val actionResult = leavePoolUseCase(navArgs.poolId)

                    when (actionResult) {
                        is ActionResult.Success -> {
                            // Navigation happens before the confirmation snackbar is queued.
                            navigator.popToRoute(PoolsStartScreenDestination.route)
                            snackbarManager.showMessage(ViewStateString.Res(R.string.poolManage_leavePool_confirmation_notice))
                        }

                        is ActionResult.Error -> {
                            // On failure the screen stays put and shows the error as a new dialog
                            // built with ErrorDialogDefaults.
                            mutableState.update { it.copy(dialog = actionResult.toDialogData(ErrorDialogDefaults)) }
                        }
                    }
                }
            }

            Unit -> {}
            else -> debugFatal("Unknown dialog tag: $tag")
        }
    }

    fun onBackClicked() = navigateUp()

    fun onAvatarClicked() = toggleAvatarViewer()

    fun onManageActionClicked() = mutableState.update { it.copy(isBottomSheetShowing = true) }

    fun onBottomSheetDismissed() = dismissBottomSheet()

    /**
     * Closes the sheet first so it is not left showing behind the next screen.
     */
    fun onEditPoolClicked() {
        dismissBottomSheet()
        navigateToDirection(PoolsEditScreenDestination(PoolsEditNavArgs(navArgs.poolId)))
    }

    fun onTransferAdminClicked() {
        dismissBottomSheet()
        navigateToDirection(PoolsTransferScreenDestination(PoolsTransferNavArgs(navArgs.poolId)))
    }

    /**
     * Asks for confirmation first; confirming the "LeavePoolDialog" leaves the pool.
     */
    fun onLeavePoolClicked() {
        // Closes the sheet so that only the confirmation dialog remains.
        dismissBottomSheet()
        mutableState.update {
            it.copy(
                dialog = DialogData(
                    description = ViewStateString.Res(R.string.poolManage_manageDialog_leave),
                    confirmButton = ViewStateString.Res(R.string.dialog_defaultOk),
                    dismissButton = ViewStateString.Res(R.string.dialog_defaultCancel),
                    tag = "LeavePoolDialog",
                ),
            )
        }
    }

    /**
     * Only a confirmation passes the real tag on, so only a confirmed leave dialog triggers
     * leaving.
     */
    fun onDialogConfirmed(tag: Any) = onDialogResult(tag)

    /**
     * Dismissal maps every tag to Unit, so a dismissed dialog is only cleared.
     */
    fun onDialogDismissed(tag: Any) = onDialogResult(Unit)
}
