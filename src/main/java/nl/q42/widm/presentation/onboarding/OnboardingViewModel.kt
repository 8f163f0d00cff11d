/*
 * Drives the onboarding screen: init builds the page list from whether notifications are enabled
 * and whether onboarding was shown before, and a profile subscription fills in the display name.
 * Screen events such as page swipes, next and close clicks, resumes and the permission request
 * each edit the one MutableStateFlow the screen observes. Every exit goes through closeOnboarding,
 * which records both shown flags and then navigates with the back stack cleared.
 */
package nl.q42.widm.presentation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.core.presentation.stateToRoute
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.notification.IsNotificationsEnabledUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.SetIsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.SetIsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.resources.ViewStateString

class OnboardingViewModel(
    private val navigator: RouteNavigator,
    private val notificationsEnabledUseCase: IsNotificationsEnabledUseCase,
    private val onboardingShownUseCase: IsOnboardingShownUseCase,
    private val welcomeShownUseCase: IsOnboardingWelcomeShownForCurrentUserUseCase,
    private val setOnboardingShownUseCase: SetIsOnboardingShownUseCase,
    private val setWelcomeShownUseCase: SetIsOnboardingWelcomeShownForCurrentUserUseCase,
    getProfileFlowUseCase: GetProfileFlowUseCase,
    private val appStateUseCase: GetAppStateUseCase,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * The screen clears showNotificationDialog here once it has asked for the permission.
     */
    val mutableViewState = MutableStateFlow(OnboardingViewState(showWelcomePage = true))
    /**
     * Read-only view of the state for observing.
     */
    val viewState: Flow<OnboardingViewState> = mutableViewState

    init {
        viewModelScope.launch {
            // The transform builds a fresh state, carrying over only showWelcomePage and
            // userDisplayName; if the profile collector writes first, the helper reruns it so that
            // name is kept.
            mutableViewState.updateWithImmediateCheckpoint { state ->
                val isNotificationsEnabled = notificationsEnabledUseCase()
                val showWelcome = state.showWelcomePage
                // When this is true the page list stays empty, which onNextClicked and
                // onScreenResumed treat as a reason to close.
                val showOnboarding = onboardingShownUseCase()

                OnboardingViewState(
                    showWelcomePage = showWelcome,
                    userDisplayName = state.userDisplayName,
                    pages = if (!showOnboarding) {
                        // Example: notifications off gives the game page with a continue button,
                        // then the notification page; notifications on gives only the game page,
                        // labelled with the notification button text.
                        mutableListOf(
                            OnboardingPageViewState(
                                title = ViewStateString.Res(R.string.onboarding_game_title),
                                description = ViewStateString.Res(R.string.onboarding_game_description),
                                buttonTitle = if (!isNotificationsEnabled)
                                    ViewStateString.Res(R.string.onboarding_button_continue)
                                else ViewStateString.Res(R.string.onboarding_notification_button),
                                animationResId = R.raw.onboarding_verdenkspel,
                            )
                        ).apply {
                            if (!isNotificationsEnabled) {
                                add(
                                    OnboardingPageViewState(
                                        title = ViewStateString.Res(R.string.onboarding_notification_title),
                                        description = ViewStateString.Res(R.string.onboarding_notification_description),
                                        buttonTitle = ViewStateString.Res(R.string.onboarding_notification_button),
                                        animationResId = R.raw.onboarding_notifications,
                                        isNotificationPage = true,
                                        showCloseIcon = true
                                    )
                                )
                            }
                        }
                    } else emptyList(),
                )
            }
        }

        // Null profiles are skipped, so the last known display name stays.
        getProfileFlowUseCase()
            .onEach { profile ->
                profile?.let { mutableViewState.update { state -> state.copy(userDisplayName = it.displayName) } }
            }
            .launchIn(viewModelScope)
    }

    internal fun closeOnboarding() {
        viewModelScope.launch {
            setWelcomeShownUseCase()
            setOnboardingShownUseCase()

            // Both flags are stored before navigating, so a later visit builds an empty page list;
            // a null route from stateToRoute falls back to the dashboard route.
            navigateToRoute(appStateUseCase().stateToRoute() ?: "dashboard", clearBackStack = true)
        }
    }

    fun onCloseClicked() {
        closeOnboarding()
    }

    /**
     * On the notification page this asks the screen to request the permission; otherwise it moves
     * to the next page, or ends onboarding after the last one.
     */
    fun onNextClicked() {
        val state = mutableViewState.value
        when {
            // Checked first, so on the notification page next never advances or closes; it only
            // raises showNotificationDialog for the screen.
            isNotificationPageShown() -> mutableViewState.update { it.copy(showNotificationDialog = true) }
            // Example with two pages: index 0 is below lastIndex 1 and moves to 1; with one page
            // or none, lastIndex is 0 or -1, so index 0 closes.
            state.selectedPageIndex < state.pages.lastIndex -> mutableViewState.update { it.copy(selectedPageIndex = it.selectedPageIndex + 1) }
            else -> closeOnboarding()
        }
    }

    fun onNotificationPermissionRequested() {
        closeOnboarding()
    }

    fun onSelectedPageChanged(selectedPageIndex: Int) {
        mutableViewState.update { it.copy(selectedPageIndex = selectedPageIndex) }
    }

    fun isNotificationPageShown(): Boolean {
        // getOrNull gives null for an out-of-range index, such as any index on an empty list,
        // making this false.
        return mutableViewState.value.pages.getOrNull(mutableViewState.value.selectedPageIndex)?.isNotificationPage == true
    }

    fun onScreenResumed() {
        // Covers notifications being enabled outside the app while the notification page is
        // selected.
        if (isNotificationPageShown() && notificationsEnabledUseCase()) {
            closeOnboarding()
        }

        viewModelScope.launch {
            // The welcome page shows only while the current user's welcome flag is unset and the
            // first page is selected; otherwise it is hidden at once.
            if (!welcomeShownUseCase() && mutableViewState.value.selectedPageIndex == 0) {
                viewModelScope.launch {
                    mutableViewState.update {
                        it.copy(
                            showWelcomePage = true,
                        )
                    }
                    delay(2000)
                    // Checked after the two-second delay, by which time init may have filled the
                    // list; empty means onboarding was already shown.
                    if (mutableViewState.value.pages.isEmpty()) {
                        closeOnboarding()
                    } else {
                        mutableViewState.update {
                            it.copy(
                                showWelcomePage = false,
                            )
                        }
                    }
                }
            } else {
                mutableViewState.update { it.copy(showWelcomePage = false) }
                if (mutableViewState.value.pages.isEmpty()) {
                    closeOnboarding()
                }
            }
        }
    }
}

// Recomputes the new state until it is set atomically; the transform may suspend.
private inline fun MutableStateFlow<OnboardingViewState>.updateWithImmediateCheckpoint(function: (OnboardingViewState) -> OnboardingViewState) {
    // A write landing between read and compareAndSet makes the transform run again, so its use
    // cases can be called more than once.
    while (true) {
        val initialState = value
        val updatedState = function(initialState)
        if (compareAndSet(initialState, updatedState)) {
            return
        }
    }
}
