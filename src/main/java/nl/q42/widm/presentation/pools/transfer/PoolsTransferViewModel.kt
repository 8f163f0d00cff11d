/*
 * Runs the pool admin transfer screen. It combines the pool flow for the navigation's poolId with
 * the signed-in profile flow, sorts the members and turns them into candidate rows. A dialog
 * result carrying a ConfirmTransferAdminTag calls setPoolAdmin. Success navigates up and shows a
 * snackbar, while an error puts an error dialog into state. Navigation calls are delegated to the
 * injected RouteNavigator.
 */
package nl.q42.widm.presentation.pools.transfer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

import io.github.aakira.napier.Napier

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.pools.PoolFlowUseCase
import nl.q42.widm.domain.usecase.pools.SetPoolAdminUseCase
import nl.q42.widm.domain.usecase.pools.poolMemberComparator
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class PoolsTransferViewModel(
    private val navigator: RouteNavigator,
    poolFlowUseCase: PoolFlowUseCase,
    getProfileFlowUseCase: GetProfileFlowUseCase,
    private val setPoolAdminUseCase: SetPoolAdminUseCase,
    private val snackbarManager: SnackbarManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Construction fails with a RuntimeException when the saved state has no "poolId" entry.
     */
    private val navArgs = PoolsTransferNavArgs(
        DestinationsStringNavType.get(savedStateHandle, "poolId")
            ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )
    /**
     * The flow is created once per view model and is collected in init.
     */
    private val poolFlow = poolFlowUseCase.invoke(navArgs.poolId)

    private val _viewState = MutableStateFlow(PoolsTransferViewState())
    /**
     * Screens read this read-only view; writes go through _viewState.
     */
    val viewState: Flow<PoolsTransferViewState> = _viewState

    init {
        // combine emits only after both flows have emitted once, then again on every emission of
        // either flow.
        poolFlow.combine(getProfileFlowUseCase.invoke()) { pool, profile ->
            pool to profile?.id
        }.onEach { (pool, profileId) ->
            Napier.d { "Received pool: $pool" }
            // Only members is replaced, so isLoading and dialog survive pool updates; a null pool
            // yields an empty list, and a null profile gives a null id, so no row is flagged.
            _viewState.update {
                it.copy(
                    members = pool?.members
                        ?.sortedWith(poolMemberComparator)
                        ?.map { member ->
                            PoolTransferCandidateViewState(
                                userId = member.userId,
                                name = member.name,
                                avatarUrl = member.avatarUrl,
                                isCurrentAdmin = member.userId == profileId,
                            )
                        }
                        .orEmpty(),
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Handles any dialog result; whatever the tag, the current dialog is cleared at the end.
     */
    fun onDialogResult(tag: Any) {
        when (tag) {
            is ConfirmTransferAdminTag -> {
                // Ignores repeated confirms while a transfer request is still running.
                if (!_viewState.value.isLoading) {
                    _viewState.update { it.copy(isLoading = true) }
                    viewModelScope.launch {
                        when (val result =
                            setPoolAdminUseCase.setPoolAdmin(navArgs.poolId, tag.newAdminUserId)) {
                            is ActionResult.Success -> {
                                // Leaves the screen first, then shows the success snackbar.
                                navigator.navigateUp()
                                snackbarManager.showMessage(ViewStateString.Res(R.string.poolTransfer_snackbar_success))
                            }

                            is ActionResult.Error -> {
                                // Maps the failed result to an error dialog built with
                                // ErrorDialogDefaults.
                                _viewState.update {
                                    it.copy(
                                        dialog = result.toDialogData(
                                            ErrorDialogDefaults
                                        )
                                    )
                                }
                            }
                        }
                    }.invokeOnCompletion {
                        // Runs on success, error or cancellation, so isLoading never stays true
                        // after the job ends.
                        _viewState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                    }
                }
            }

            else -> {
                // Unknown tags are reported, then execution still falls through to clearing the
                // dialog.
                debugFatal("Unknown dialog tag: $tag")
            }
        }

        // The dialog is dismissed whatever the tag was
        _viewState.update { current ->
            current.copy(
                dialog = null
            )
        }
    }

    /**
     * Exposes the same MutableStateFlow, letting callers write state directly.
     */
    val mutableViewState get() = _viewState

    /**
     * navigateUp comes from the RouteNavigator delegation.
     */
    fun onBackClicked() = navigateUp()

    /**
     * Confirming a dialog takes the same path as any other dialog result.
     */
    fun onDialogConfirmed(tag: Any) = onDialogResult(tag)
}
