/*
 * Backs the pool invite screen: the pool id comes from saved navigation arguments, the pool's join
 * token becomes a shareable invite URL, and a stored flag decides whether the invite explainer
 * shows. Collectors started in init and the click handlers all write one MutableStateFlow through
 * copy, so each change keeps the other fields. A token reset needs two steps:
 * onResetJoinTokenClicked opens the confirm dialog, and onDialogConfirmed with that dialog's tag
 * runs it.
 */
package nl.q42.widm.presentation.pools.invite

import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.analytics.model.ClickEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.usecase.appsettings.InviteExplainerShownFlowUseCase
import nl.q42.widm.domain.usecase.appsettings.SetInviteExplainerShownUseCase
import nl.q42.widm.domain.usecase.pools.PoolFlowUseCase
import nl.q42.widm.domain.usecase.pools.ResetJoinTokenUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class PoolsInviteViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    inviteExplainerShownFlowUseCase: InviteExplainerShownFlowUseCase,
    private val setInviteExplainerShownUseCase: SetInviteExplainerShownUseCase,
    private val resetJoinTokenUseCase: ResetJoinTokenUseCase,
    private val externalPoolsInviteDeeplinkBaseUrl: String,
    poolsFlowUseCase: PoolFlowUseCase,
    savedStateHandle: SavedStateHandle,
    private val snackbarManager: SnackbarManager
) : ViewModel(), RouteNavigator by navigator {

    /**
     * A missing poolId throws here, so the view model cannot be built without it.
     */
    private val navArgs: PoolsInviteNavArgs = PoolsInviteNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId")
            ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    private val poolFlow: Flow<Pool?> = poolsFlowUseCase(navArgs.poolId)

    /**
     * Declared above init, so it is already set when the init collectors update it.
     */
    private val _viewState = MutableStateFlow(PoolsInviteViewState())
    val state: Flow<PoolsInviteViewState> = _viewState

    /**
     * The dialog is cleared for every key; only the reset dialog's tag, "ResetJoinTokenDialog",
     * also starts the token reset.
     */
    fun onDialogConfirmed(key: Any) {
        _viewState.update {
            it.copy(
                dialog = null,
            )
        }

        // Skipping while isLoading is true stops a second confirm from starting another reset
        // before the first one ends.
        if (key == "ResetJoinTokenDialog" && !_viewState.value.isLoading) {
            // The completion handler clears isLoading whether the reset succeeds, fails or the
            // scope is cancelled.
            viewModelScope.launch {
                _viewState.update { it.copy(isLoading = true) }

                // An error replaces the dialog with one built from the result; success only shows
                // a snackbar.
                when (val result = resetJoinTokenUseCase.resetJoinToken(navArgs.poolId)) {
                    is ActionResult.Error -> _viewState.update {
                        it.copy(
                            dialog = result.toDialogData(ErrorDialogDefaults),
                        )
                    }

                    is ActionResult.Success -> {
                        snackbarManager.showMessage(
                            ViewStateString.Res(R.string.poolInvite_resetJoinToken_success_message)
                        )
                    }
                }
            }.invokeOnCompletion { _viewState.update { it.copy(isLoading = false) } }
        }
    }

    /**
     * The key is not used; any dismissal records the explainer as shown.
     */
    fun onFullscreenMessageDismissed(key: Any) {
        viewModelScope.launch {
            setInviteExplainerShownUseCase()
        }
    }

    init {
        poolFlow.onEach { pool ->
            _viewState.updateAndGet { state ->
                Napier.d("Pool: $pool")
                // Null when the pool or its joinToken is null; otherwise the token is appended to
                // the base URL, so base "B/" and token "t1" give "B/t1".
                val inviteUrl = pool?.joinToken?.let { "$externalPoolsInviteDeeplinkBaseUrl$it" }
                when (inviteUrl) {
                    null -> {
                        Napier.i {"No joinToken to generate inviteUrl with. Did you try to open your own invite link?"}
                        // Returning the old state keeps any earlier inviteUrl and poolName rather
                        // than clearing them.
                        state
                    }

                    else -> state.copy(
                        inviteUrl = inviteUrl,
                        poolName = pool?.displayName
                    )
                }
            }
        }.launchIn(viewModelScope)

        // flowOn moves only the upstream reads to Dispatchers.IO; the update below still runs in
        // viewModelScope.
        inviteExplainerShownFlowUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { hasSeenMessage ->
                _viewState.update { state ->
                    val showFullscreen = !hasSeenMessage
                    state.copy(isInviteExplainerVisible = showFullscreen)
                }
            }.launchIn(viewModelScope)
    }

    fun onScreenStarted() = analytics.track(PageEvent.Poules.SpelersUitnodigen)

    fun onBackClicked() = navigateUp()

    fun onResetJoinTokenClicked() {
        analytics.track(ClickEvent.Poules.GenereerNieuweLink)
        // Only shows the confirm dialog; the reset itself waits for onDialogConfirmed.
        _viewState.update { it.copy(dialog = PoolsInviteViewState.resetJoinTokenDialog) }
    }

    fun onShareClickHandled() = analytics.track(ClickEvent.Poules.DeelLink)

    /**
     * Dismissing any dialog, including an error one, just clears it without resetting anything.
     */
    fun onDialogDismissed(key: Any) = _viewState.update { it.copy(dialog = null) }
}
