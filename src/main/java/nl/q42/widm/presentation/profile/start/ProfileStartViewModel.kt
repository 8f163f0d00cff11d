/*
 * Backs the profile start screen. A private MutableStateFlow, exposed read-only, holds the local
 * profile's name and avatar, the notification setting, the avatar-viewer toggle and a dialog slot.
 * On creation it starts collecting the local profile flow in viewModelScope and launches a remote
 * profile fetch. UI callbacks track analytics, open the drawer, navigate to profile editing, or
 * log out and move to the authentication route.
 */
package nl.q42.widm.presentation.profile.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.GetRemoteProfileUseCase
import nl.q42.widm.domain.usecase.auth.LogoutUseCase
import nl.q42.widm.domain.usecase.notification.IsNotificationsAndAnyChannelEnabledUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.profile.destinations.ProfileEditOverviewScreenDestination

class ProfileStartViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    getProfileFlowUseCase: GetProfileFlowUseCase,
    private val getRemoteProfileUseCase: GetRemoteProfileUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val appNavigationDrawerManager: AppNavigationDrawerManager,
    private val isNotificationsEnabledUseCase: IsNotificationsAndAnyChannelEnabledUseCase,
) : RouteNavigator by navigator, ViewModel() {
    /**
     * The notification setting is read here and again whenever the screen resumes.
     */
    private val state: MutableStateFlow<ProfileStartViewState> =
        MutableStateFlow(
            ProfileStartViewState(
                isNotificationsEnabled = isNotificationsEnabledUseCase(),
            ),
        )
    /**
     * Exposed as a plain Flow so only this class can change the state.
     */
    val stateFlow: Flow<ProfileStartViewState> = state

    init {
        // Keep the state in sync with the locally stored profile, then refresh it from the server.
        getProfileFlowUseCase()
            .onEach { profile ->
                state.update {
                    // Logs the id of each emitted profile, which is null when there is no profile.
                    Napier.d { "Logged in userId: ${profile?.id}" }
                    // A null profile clears the name to an empty string and the avatar to null.
                    it.copy(
                        displayName = profile?.displayName.orEmpty(),
                        avatarUrl = profile?.avatarUrl,
                    )
                }
            }
            .launchIn(viewModelScope)

        // The fetch result is not used here; the state changes only through the local profile
        // collection above.
        viewModelScope.launch {
            getRemoteProfileUseCase()
        }
    }

    fun onScreenStarted() {
        analytics.track(PageEvent.Profiel)
    }

    /**
     * Picks up a notification permission granted while the app was in the background.
     */
    fun onScreenResumed() {
        // Re-reads the setting on every resume and replaces the value from construction.
        state.update { it.copy(isNotificationsEnabled = isNotificationsEnabledUseCase()) }
    }

    fun onNavIconClicked() {
        appNavigationDrawerManager.openDrawer()
    }

    fun onEditProfileClicked() {
        navigateToDirection(ProfileEditOverviewScreenDestination)
    }

    fun dismissDialog(tag: Any) {
        // Clears the dialog whatever tag is passed.
        state.update { it.copy(dialog = null) }
    }

    fun toggleDetails() {
        // Each call flips the visibility, so two calls restore the original state.
        state.update { it.copy(isAvatarViewerVisible = !it.isAvatarViewerVisible) }
    }

    fun onLogoutClicked() {
        // The click is tracked before the logout starts.
        analytics.track(ClickEvent.Profiel.Uitloggen)
        viewModelScope.launch {
            logoutUseCase()
            // Navigation waits until logoutUseCase has returned.
            navigator.navigateToRoute("authentication", true)
        }
    }
}
