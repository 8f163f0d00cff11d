/*
 * Turns a pool join token, taken from a deep link or from a stored pending request, into a dialog,
 * and joins the pool once the user confirms. handleDeeplink either previews the token at once or
 * stores it as pending. The init collector previews tokens that the eligible-token flow emits
 * later. Each preview result becomes a DialogData whose tag carries what onDialogConfirmed needs.
 * The UI observes dialogState for the dialog to show and joinUriState for where to navigate after
 * a successful join.
 */
package nl.q42.widm.presentation.pools.join

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.stateToRoute
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.domain.model.PoolAvailability
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.IsLoggedInUseCase
import nl.q42.widm.domain.usecase.pools.EligibleJoinTokenFlowUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.domain.usecase.pools.JoinPoolUseCase
import nl.q42.widm.domain.usecase.pools.PreviewPoolUseCase
import nl.q42.widm.domain.usecase.pools.SetPendingJoinTokenUseCase
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString.Res

class PoolsJoinDeepLinkViewModel(
    private val getAppStateUseCase: GetAppStateUseCase,
    eligibleJoinTokenFlowUseCase: EligibleJoinTokenFlowUseCase,
    private val setPendingJoinTokenUseCase: SetPendingJoinTokenUseCase,
    private val previewPoolUseCase: PreviewPoolUseCase,
    private val joinPoolUseCase: JoinPoolUseCase,
    private val fetchPoolsUseCase: FetchPoolsUseCase,
    private val snackbarManager: SnackbarManager,
    private val isLoggedInUseCase: IsLoggedInUseCase,
) : ViewModel() {
    /**
     * Starts as Uri.EMPTY rather than null and is set only after a successful join.
     */
    val joinUriState = MutableStateFlow(Uri.EMPTY)

    /**
     * The Uri to navigate to after joining a pool.
     */
    val joinUri: Flow<Uri?> = joinUriState

    // region: State
    private val dialogState = MutableStateFlow<DialogData?>(null)
    /**
     * A null value means no dialog is shown; confirm and dismiss both reset it to null.
     */
    val dialog: Flow<DialogData?> = dialogState
    // endregion

    init {
        // Collected in viewModelScope for the ViewModel's whole lifetime, so every token the flow
        // emits is previewed the same way as a direct deep link.
        eligibleJoinTokenFlowUseCase().onEach { joinToken ->
            Napier.d { "Profile is complete, handling pending join request." }
            previewJoinPool(joinToken)
        }.launchIn(viewModelScope)
    }

    fun handleDeeplink(joinToken: String) {
        viewModelScope.launch {
            // A null route leads straight to the preview; any other route stores the token so that
            // the init collector can preview it later.
            if (getAppStateUseCase().stateToRoute() == null) {
                previewJoinPool(joinToken)
            } else {
                Napier.d { "Profile is not complete yet, storing joinToken $joinToken from deeplink for later handling." }
                setPendingJoinTokenUseCase.setPendingJoinToken(joinToken)
            }
        }
    }

    /**
     * The preview runs in a separately launched coroutine, so this function returns without
     * waiting for it and the pending token is cleared before any dialog appears.
     */
    private suspend fun previewJoinPool(joinToken: String) {
        viewModelScope.launch {
            // On error, Cancelled yields null and leaves the current dialog unchanged.
            // NotFoundError and InvalidArgument show the invalid-link dialog, and any other error
            // goes through toDialogData.
            when (val result = previewPoolUseCase.previewPool(joinToken)) {
                is ActionResult.Success -> result.data.run {
                    val dialogData = when (availability) {
                        // NOT_FOUND and UNRECOGNIZED both show the default error dialog with an
                        // UNRECOGNIZED tag, so confirming it does nothing more than close it.
                        PoolAvailability.NOT_FOUND -> ErrorDialogDefaults.defaultDialogData.copy(
                            tag = PoolAvailability.UNRECOGNIZED
                        )

                        PoolAvailability.USER_EXHAUSTED -> DialogData(
                            title = Res(R.string.poolJoin_tooManyPools_alert_title),
                            description = Res(R.string.poolJoin_tooManyPools_alert_message, listOf(name)),
                            tag = PoolAvailability.USER_EXHAUSTED
                        )

                        PoolAvailability.POOL_EXHAUSTED -> DialogData(
                            title = Res(R.string.poolJoin_poolFull_alert_title),
                            description = Res(R.string.poolJoin_poolFull_alert_message, listOf(name)),
                            tag = PoolAvailability.POOL_EXHAUSTED
                        )

                        PoolAvailability.UNRECOGNIZED -> ErrorDialogDefaults.defaultDialogData.copy(
                            tag = PoolAvailability.UNRECOGNIZED
                        )

                        // Only this case is tagged with a JoinRequest that carries the token, and
                        // that tag is what makes a confirm start the join.
                        PoolAvailability.AVAILABLE -> DialogData(
                            title = Res(R.string.poolJoin_invitation_alert_title),
                            description = Res(R.string.poolJoin_invitation_alert_message, listOf(adminUsername, name)),
                            confirmButton = Res(R.string.poolJoin_accept_button),
                            dismissButton = Res(R.string.poolJoin_reject_button),
                            tag = JoinRequest(joinToken)
                        )
                    }

                    dialogState.update { dialogData }
                }

                is ActionResult.Error -> when (result) {
                    is ActionResult.Error.Cancelled -> null

                    is ActionResult.Error.NotFoundError,
                    is ActionResult.Error.InvalidArgument -> DialogData(
                        title = Res(R.string.poolJoin_invalidPoolLink_alert_title),
                        description = Res(R.string.poolJoin_invalidPoolLink_alert_message)
                    )

                    else -> result.toDialogData(ErrorDialogDefaults)
                }?.let { dialogData ->
                    dialogState.value = dialogData
                }
            }
        }

        // Clear the pending join token
        setPendingJoinTokenUseCase.setPendingJoinToken(null)
    }

    fun onDialogConfirmed(tag: Any) {
        dialogState.value = null
        when (tag as? PoolAvailability) {
            PoolAvailability.NOT_FOUND,
            PoolAvailability.USER_EXHAUSTED,
            PoolAvailability.UNRECOGNIZED,
            PoolAvailability.POOL_EXHAUSTED -> Unit

            // An AVAILABLE preview is always tagged with a JoinRequest, so a raw AVAILABLE tag is
            // treated as an unexpected state.
            PoolAvailability.AVAILABLE -> debugFatal("Expected a JoinRequest tag, but got $tag")

            // Tags that are not PoolAvailability values land here: JoinRequest joins the pool,
            // Unit is ignored and any other tag goes to debugFatal.
            null -> when (tag) {
                is JoinRequest -> viewModelScope.launch {
                    when (val result = joinPoolUseCase(tag.joinToken)) {
                        is ActionResult.Success -> {
                            snackbarManager.showMessage(Res(R.string.poolJoin_success_alert_message))

                            // Navigate to the pool detail view
                            joinUriState.value = Uri.parse("widm://pools/detail/${result.data.poolId}")
                        }

                        is ActionResult.Error -> {
                            // The error dialog replaces the cleared one. The pool list is then
                            // refetched, with true as its argument, in its own coroutine and only
                            // when isLoggedInUseCase reports a login.
                            dialogState.update {
                                result.toDialogData(ErrorDialogDefaults)
                            }

                            // Refresh the pools when logged in
                            viewModelScope.launch {
                                if (isLoggedInUseCase()) {
                                    fetchPoolsUseCase(true)
                                }
                            }
                        }
                    }
                }

                Unit -> Unit
                else -> debugFatal("Unknown dialog tag: $tag")
            }
        }
    }

    /**
     * Dismissing, which includes rejecting an invitation, only closes the dialog whatever the tag,
     * so no join takes place.
     */
    fun onDialogDismissed(tag: Any) {
        dialogState.value = null
    }
}
