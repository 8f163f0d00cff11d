/*
 * Drives the pools start screen by merging two observed flows, started in init, into one state
 * flow. One flow maps the pool list to a loading, empty or sorted list state, and the other sets a
 * final-state flag from the public config. Fetches started on resume or by pull-to-refresh do
 * nothing on success, because new pools arrive through the observed pool flow. On failure, an
 * error replaces the screen only while it is still loading; otherwise a snackbar is shown.
 * Navigation calls are delegated to the injected navigator.
 */
package nl.q42.widm.presentation.pools.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.domain.usecase.pools.PoolsFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.ui.pools.destinations.PoolsCreateScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsDetailScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

class PoolsStartViewModel(
    val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val appNavigationDrawerManager: AppNavigationDrawerManager,
    poolsFlowUseCase: PoolsFlowUseCase,
    private val fetchPoolsUseCase: FetchPoolsUseCase,
    publicConfigFlowUseCase: PublicConfigFlowUseCase,
    private val snackbarManager: SnackbarManager,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Every writer uses update with copy, so the init flows and the refresh code each change only
     * their own fields without overwriting one another.
     */
    private val mutableState = MutableStateFlow(PoolsStartViewState())
    val state: Flow<PoolsStartViewState> = mutableState

    init {
        // Pools are sorted case-insensitively by display name in the default locale, so "alpha"
        // sorts before "Beta".
        poolsFlowUseCase.observePools().onEach { pools ->
            val viewState = when {
                // A null list means nothing has loaded yet, which is distinct from an empty list.
                pools == null -> PoolsViewState.Loading
                pools.isEmpty() -> PoolsViewState.NoPools
                else -> PoolsViewState.HasPools(pools.sortedBy { it.displayName.lowercase(Locale.getDefault()) })
            }

            mutableState.update {
                it.copy(poolsViewState = viewState)
            }
        }.launchIn(viewModelScope)

        // Any non-null finalResult marks the final state, whatever its value.
        publicConfigFlowUseCase.observePublicConfig().onEach { config ->
            val isFinalState = config.finalResult != null
            mutableState.update {
                it.copy(isFinalState = isFinalState)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchPools(shouldRefresh: Boolean) {
        when (fetchPoolsUseCase(shouldRefresh)) {
            is ActionResult.Success -> { /* No-op, data observed in init flow */ }
            is ActionResult.Error -> {
                // If nothing has been shown yet, the error becomes the full screen state; if
                // content is already visible, it stays and only a snackbar reports the failure.
                if(mutableState.value.poolsViewState is PoolsViewState.Loading) {
                    mutableState.update { it.copy(poolsViewState = PoolsViewState.Error) }
                } else {
                    val message = SnackBarSpec(
                        message = ViewStateString.Res(R.string.poolsStart_fetch_error),
                        isError = true
                    )
                    snackbarManager.showSnackbar(message)
                }
            }
        }
    }

    fun onPullToRefresh() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isPullToRefreshLoading = true)
            }

            // This suspends until the fetch returns, so the spinner flag stays true for the whole
            // fetch, and it is cleared after both success and error results.
            fetchPools(shouldRefresh = true)

            mutableState.update {
                it.copy(isPullToRefreshLoading = false)
            }
        }
    }

    fun onScreenStarted() = analytics.track(PageEvent.Poules.MijnPoules)

    fun onScreenResumed() = refreshData()

    fun onNavIconClicked() = appNavigationDrawerManager.openDrawer()

    fun onCreatePoolClicked() = navigateToDirection(PoolsCreateScreenDestination)

    fun onPoolClicked(poolId: String) = navigateToDirection(PoolsDetailScreenDestination(poolId))

    /**
     * The two launches run concurrently, so neither refresh waits for the other; this path passes
     * shouldRefresh false, while pull-to-refresh passes true.
     */
    fun refreshData() {
        viewModelScope.launch {
            refreshPublicConfigUseCase()
        }

        viewModelScope.launch {
            fetchPools(shouldRefresh = false)
        }
    }
}
