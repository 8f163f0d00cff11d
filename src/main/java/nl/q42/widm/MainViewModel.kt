/*
 * Drives the app's root screen by picking the start navigation graph once and keeping one
 * MainViewState that decides which overlays are visible. During init, use-case flows are collected
 * in viewModelScope and folded into that state with update. The click handlers then clear or
 * advance overlays. Navigation needs navHostController to be assigned from outside, and until then
 * every navigation helper does nothing. The screen lifecycle must call onScreenStarted and
 * onScreenStopped so config polling runs only while the screen is visible.
 */
package nl.q42.widm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.spec.Route
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.domain.model.UserEpisodeResultStatus
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.StartPollingConfigUseCase
import nl.q42.widm.domain.usecase.StopPollingConfigUseCase
import nl.q42.widm.domain.usecase.appsettings.GetQ42VersionCodeUseCase
import nl.q42.widm.domain.usecase.appsettings.SetQ42VersionCodeUseCase
import nl.q42.widm.domain.usecase.auth.AppState
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.IsLoggedInUseCase
import nl.q42.widm.domain.usecase.auth.LogoutUseCase
import nl.q42.widm.domain.usecase.episodes.GetFinalResultDataFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetPanicModeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetUnshownEpisodeResultDataFlowUseCase
import nl.q42.widm.domain.usecase.episodes.IsFinalResultShownUseCase
import nl.q42.widm.domain.usecase.episodes.IsNewAccountOverlayShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeResultAsShown
import nl.q42.widm.domain.usecase.episodes.SetIsFinalResultShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetIsNewAccountOverlayShownUseCase
import nl.q42.widm.domain.usecase.episodes.UserEpisodeResultWithFinalState
import nl.q42.widm.domain.usecase.fcm.SendUnsyncedFCMTokenUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.navigation.NavGraphs
import nl.q42.widm.remoteconfig.FirebaseRemoteConfigRepository

class MainViewModel(
    getAppStateUseCase: GetAppStateUseCase,
    sendUnsyncedFCMTokensUseCase: SendUnsyncedFCMTokenUseCase,
    val drawerManager: AppNavigationDrawerManager,
    val analytics: AnalyticsTracker,
    private val startPollingConfigUseCase: StartPollingConfigUseCase,
    private val stopPollingConfigUseCase: StopPollingConfigUseCase,
    getUnshownEpisodeResultDataFlowUseCase: GetUnshownEpisodeResultDataFlowUseCase,
    private val setEpisodeResultAsShown: SetEpisodeResultAsShown,
    private val getFinalResultDataFlowUseCase: GetFinalResultDataFlowUseCase,
    private val isNewAccountOverlayShownUseCase: IsNewAccountOverlayShownUseCase,
    private val setIsNewAccountOverlayShownUseCase: SetIsNewAccountOverlayShownUseCase,
    finalResultFlowUseCase: GetFinalResultFlowUseCase,
    private val fetchPoolsUseCase: FetchPoolsUseCase,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    getPanicModeFlowUseCase: GetPanicModeFlowUseCase,
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository,
    private val isFinalResultShownUseCase: IsFinalResultShownUseCase,
    private val setIsFinalResultShownUseCase: SetIsFinalResultShownUseCase,
    private val getQ42VersionCodeUseCase: GetQ42VersionCodeUseCase,
    private val setQ42VersionCodeUseCase: SetQ42VersionCodeUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * Assigned by the hosting screen. While it is null, popToDashboard and
     * navigateToAuthentication skip navigation silently, but state updates still happen.
     */
    var navHostController: NavHostController? = null

    /**
     * Both overlays start from whatever remote config values are active at construction.
     * fetchFirebaseRemoteConfig later overwrites these two fields after a successful fetch.
     */
    private val mutableState = MutableStateFlow(
        MainViewState(
            showThanksForPlayingOverlay = firebaseRemoteConfigRepository.shouldBlockThanksScreen(),
            showRequireAppUpdateOverlay = !firebaseRemoteConfigRepository.isAppVersionSupported(),
        )
    )

    /**
     * Exposed as a plain Flow so collectors can read the state but cannot write to it.
     */
    val stateFlow: Flow<MainViewState> = mutableState

    /**
     * runBlocking holds the constructing thread until the app state is read. The route is computed
     * once, so later changes to the app state do not move the start route; for example,
     * PROFILE_INCOMPLETE always starts in the profileCompletion graph.
     */
    val startRoute: Route = runBlocking {
        when (getAppStateUseCase()) {
            AppState.UNAUTHENTICATED -> NavGraphs.authentication
            AppState.PROFILE_INCOMPLETE -> NavGraphs.profileCompletion
            AppState.ONBOARDING_NEEDED -> NavGraphs.onboarding
            AppState.READY -> NavGraphs.dashboard
        }
    }

    init {
        viewModelScope.launch {
            // The overlay is shown at most once per stored flag: state is set first, then the flag
            // is persisted, so a later instance that reads the flag as shown skips it.
            if (!isNewAccountOverlayShownUseCase()) {
                mutableState.update { it.copy(showNewAccountOverlay = true) }
                setIsNewAccountOverlayShownUseCase()
            }
        }

        // A scored vote (full, partial or all points lost) opens the episode modal first. No vote
        // or an unknown status skips it and goes straight to the final-result check.
        getUnshownEpisodeResultDataFlowUseCase().onEach { unshownEpisodeResult ->
            when (unshownEpisodeResult.userEpisodeResult.status) {
                UserEpisodeResultStatus.StatusFullPoints, UserEpisodeResultStatus.StatusPartialPointsLost,
                UserEpisodeResultStatus.StatusAllPointsLost, -> {
                    showEpisodeResultOverlay(unshownEpisodeResult)
                }

                UserEpisodeResultStatus.Unknown, UserEpisodeResultStatus.NotVoted -> showFinalResultScreenIfNeeded()
            }
        }.launchIn(viewModelScope)

        // Null emissions are dropped. Each non-null final result triggers a pool fetch with
        // argument true, but only while the user is logged in.
        finalResultFlowUseCase().filterNotNull().onEach {
            if (isLoggedInUseCase()) {
                fetchPoolsUseCase(true)
            }
        }.launchIn(viewModelScope)

        getPanicModeFlowUseCase()
            .onEach { isPanicMode ->
                if (isPanicMode) {
                    // Tracked on every true emission, so repeated true values are tracked
                    // repeatedly.
                    analytics.track(PageEvent.EvenGeduld)
                }
                // The overlay follows the flag in both directions, so a false emission hides it.
                mutableState.update { it.copy(showPanicModeOverlay = isPanicMode) }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            val q42VersionCode = getQ42VersionCodeUseCase()

            // Store the current version code when the saved one is missing or differs
            if (q42VersionCode == null || q42VersionCode != 450029) {
                setQ42VersionCodeUseCase()
            }
        }

        viewModelScope.launch {
            // The token send starts only after the public config refresh has returned.
            refreshPublicConfigUseCase()
            sendUnsyncedFCMTokensUseCase()
        }
    }

    private suspend fun showEpisodeResultOverlay(data: UserEpisodeResultWithFinalState) {
        // The episode is recorded as shown by id before its status and season-final flag are
        // written to state.
        setEpisodeResultAsShown(data.userEpisodeResult.episodeId)
        mutableState.update {
            it.copy(
                showEpisodeResultModalWithStatus = data.userEpisodeResult.status,
                isFinalOfSeason = data.isFinalOfSeason,
            )
        }
        // The modal is presented over a fresh dashboard: the back stack is replaced and the drawer
        // is closed.
        popToDashboard()
        drawerManager.closeDrawer()
    }

    private suspend fun showFinalResultScreenIfNeeded() {
        // Only the first emitted value is used. An empty flow or a null value means there is
        // nothing to show, so the method returns early.
        val result = getFinalResultDataFlowUseCase().firstOrNull() ?: return
        val isFinalResultShown = isFinalResultShownUseCase()

        // The shown flag is persisted before the overlay state is set, so this overlay appears
        // once per stored flag.
        if (!isFinalResultShown) {
            setIsFinalResultShownUseCase()
            mutableState.update {
                it.copy(
                    finalResultOverlayViewState = FinalResultOverlayViewState(
                        result.molCandidateId,
                        result.molName,
                    )
                )
            }
            popToDashboard()
            drawerManager.closeDrawer()
        }
    }

    private fun popToDashboard() {
        navHostController?.let { navHostController ->
            navHostController.navigate("dashboard") {
                // popUpTo the graph id with inclusive clears the whole back stack, leaving
                // dashboard as the only entry.
                popUpTo(navHostController.graph.id) { inclusive = true }
            }
        }
    }

    private fun navigateToAuthentication() {
        navHostController?.let { navHostController ->
            navHostController.navigate("authentication") {
                popUpTo(navHostController.graph.id) { inclusive = true }
            }
        }
    }

    fun hideEpisodeResultOverlayAndShowFinalResultIfNeeded() {
        viewModelScope.launch {
            // The final-result check runs before the episode modal is cleared. This means the
            // final overlay state can be set while the modal status is still present, and only
            // then is the status nulled.
            showFinalResultScreenIfNeeded()
            mutableState.update { it.copy(showEpisodeResultModalWithStatus = null) }
        }
    }

    fun fetchFirebaseRemoteConfig() {
        viewModelScope.launch {
            // Bridges the callback-based fetchAndActivate task into a suspension. Either listener
            // completes the deferred, and the catch covers exceptions thrown while the task is
            // being set up. Since complete only takes effect once, the first result wins.
            val deferred = CompletableDeferred<ActionResult<Unit>>()
            try {
                firebaseRemoteConfigRepository.remoteConfig
                    .fetchAndActivate()
                    .addOnSuccessListener(Dispatchers.IO.asExecutor()) { deferred.complete(ActionResult.Success(Unit)) }
                    .addOnFailureListener(Dispatchers.IO.asExecutor()) { deferred.complete(ActionResult.Error.Other(null, it)) }
            } catch (e: Exception) {
                deferred.complete(ActionResult.Error.Other(null, e))
            }
            val actionResult = deferred.await()

            // On an error result, state, analytics and navigation are all left unchanged.
            when (actionResult) {
                is ActionResult.Error -> Unit
                is ActionResult.Success<*> -> {
                    val shouldBlockThanksScreen = firebaseRemoteConfigRepository.shouldBlockThanksScreen()
                    val isAppVersionSupported = firebaseRemoteConfigRepository.isAppVersionSupported()

                    // When blocking is on, the end-of-season page is tracked, the user is logged
                    // out and sent to authentication with the drawer closed, and
                    // showThanksForPlayingOverlay becomes true.
                    if (shouldBlockThanksScreen) {
                        analytics.track(PageEvent.EindeSeizoen)
                    }
                    if (shouldBlockThanksScreen) {
                        // The logout runs in its own coroutine, so the state update below does not
                        // wait for it to finish.
                        viewModelScope.launch {
                            logoutUseCase()
                            navigateToAuthentication()
                            drawerManager.closeDrawer()
                        }
                    }

                    // Both overlays are derived from the freshly activated values; for example,
                    // isAppVersionSupported returning false sets showRequireAppUpdateOverlay to
                    // true.
                    mutableState.update {
                        it.copy(
                            showThanksForPlayingOverlay = shouldBlockThanksScreen,
                            showRequireAppUpdateOverlay = !isAppVersionSupported,
                        )
                    }
                }
            }
        }
    }

    /**
     * The public config is polled while the app is on screen, and the remote config is fetched
     * each time it comes on screen.
     */
    fun onScreenStarted() {
        startPollingConfigUseCase()
        fetchFirebaseRemoteConfig()
    }

    fun onScreenStopped() {
        // Only the polling is stopped, because the remote config fetch is a single call with
        // nothing to stop.
        stopPollingConfigUseCase()
    }

    /**
     * The continue and back buttons of the episode modal go through the same path.
     */
    fun onEpisodeResultOverlayContinueClicked() = hideEpisodeResultOverlayAndShowFinalResultIfNeeded()

    fun onEpisodeResultOverlayBackClicked() = hideEpisodeResultOverlayAndShowFinalResultIfNeeded()

    /**
     * The continue and back buttons of the final-result overlay both only clear the final-result
     * state.
     */
    fun onFinalResultOverlayContinueClicked() = clearOverlays()

    fun onFinalResultOverlayBackClicked() = clearOverlays()

    /**
     * Only showNewAccountOverlay is set to false here.
     */
    fun onCloseNewAccountOverlayClicked() = clearLoadingState()

    fun onPanicModeButtonClicked() {
        viewModelScope.launch {
            // This guard ignores taps while a refresh is already loading. viewModelScope runs on
            // the main dispatcher, so the check and the flag set happen before the first
            // suspension.
            if (mutableState.value.isPanicModeLoading) return@launch

            mutableState.update { it.copy(isPanicModeLoading = true) }
            refreshPublicConfigUseCase()
            // Loading stays on for five seconds after the refresh returns; for example, a refresh
            // that takes 1 s keeps the flag on for about 6 s.
            delay(5000L)
            mutableState.update { it.copy(isPanicModeLoading = false) }
        }
    }

    fun clearOverlays() {
        // Only the final-result overlay is cleared; the episode modal and other overlays keep
        // their values.
        mutableState.update { it.copy(finalResultOverlayViewState = null) }
    }

    fun clearLoadingState() {
        mutableState.update { it.copy(showNewAccountOverlay = false) }
    }
}
