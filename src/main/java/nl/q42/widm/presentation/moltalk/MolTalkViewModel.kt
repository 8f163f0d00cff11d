package nl.q42.widm.presentation.moltalk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator

class MolTalkViewModel(
    val navigator: RouteNavigator,
    val appNavigationDrawerManager: AppNavigationDrawerManager,
    getProfileFlowUseCase: GetProfileFlowUseCase,
    val baseUrl: String
) : ViewModel(), RouteNavigator by navigator {
    /**
     * Starts out loading because there is no start URL until the profile flow emits. The screen
     * updates it from the web view's callbacks.
     */
    val mutableState = MutableStateFlow(MolTalkViewState(
        isLoading = true
    ))
    /**
     * Read-only view of the state, so only this view model can update it.
     */
    val state: Flow<MolTalkViewState> = mutableState

    init {
        // Load the profile ID and store it so that it can be added to the start URL from composition
        getProfileFlowUseCase()
            .map { userProfile -> userProfile?.id }
            .onEach { userId -> mutableState.update { it.copy(
                startUrl = "$baseUrl#user=$userId",
                isLoading = true
            ) } }
            .launchIn(viewModelScope)
    }
}
