/*
 * Holds the state of an age-editing screen and saves the chosen age. On creation it reads the
 * profile once to preselect the stored age. User actions then update a single state flow.
 * Submitting passes the selected age to the age-setting use case and either shows an error dialog
 * or shows a success snackbar and navigates back. Navigation and dialog calls are delegated to the
 * injected navigator and dialog presenter.
 */
package nl.q42.widm.presentation.profile.edit.age

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileAgeUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class ProfileEditAgeViewModel(
    private val navigator: RouteNavigator,
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
    private val setProfileAgeUseCase: SetProfileAgeUseCase,
    private val dialogPresenter: DialogPresenterImpl,
    private val snackbarManager: SnackbarManager,
) : ViewModel(), RouteNavigator by navigator, DialogPresenter by dialogPresenter {
    /**
     * Only writable copy of the state; every handler changes it through update, and views read it
     * through uiState.
     */
    private val mutableUiState = MutableStateFlow(ProfileEditAgeViewState())
    val uiState: Flow<ProfileEditAgeViewState> = mutableUiState

    init {
        viewModelScope.launch {
            // first() takes a single emission, so later profile changes never overwrite an age the
            // user has picked; a null profile or age leaves selectedAge null.
            val profile = getProfileFlowUseCase().first()
            profile?.age?.let { age ->
                mutableUiState.update { it.copy(selectedAge = age) }
            }
        }
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onAgeChanged(age: Int) {
        // Choosing an option also collapses the list in the same update.
        mutableUiState.update { it.copy(selectedAge = age, isOptionsListExpanded = false) }
    }

    fun onDropdownExpandedChanged(isExpanded: Boolean) {
        mutableUiState.update { it.copy(isOptionsListExpanded = isExpanded) }
    }

    fun onSubmitClicked() {
        // Ignores taps while a save is in flight.
        if (mutableUiState.value.isLoading) {
            return
        }

        val state = mutableUiState.value
        // With no age selected, submit does nothing.
        val selectedAge = state.selectedAge ?: return

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            when (val result = setProfileAgeUseCase.setAge(selectedAge)) {
                is ActionResult.Error -> {
                    // Loading is cleared before the dialog so the user can submit again.
                    mutableUiState.update { it.copy(isLoading = false) }
                    result.toDialogData(ErrorDialogDefaults)?.let { showDialog(it) }
                }
                is ActionResult.Success -> {
                    mutableUiState.update { it.copy(isLoading = false) }
                    snackbarManager.showSnackbar(SnackBarSpec(
                        message = ViewStateString.Res(nl.avro.demol.R.string.profile_edit_age_success),
                        isError = false
                    ))
                    navigateUp()
                }
            }
        }
    }
}
