/*
 * Lets the user pick a gender from a dropdown and save it to their profile. The gender currently
 * stored in the profile is read once to preselect the dropdown. All screen state lives in one
 * MutableStateFlow that each handler replaces with a copy. Submitting blocks repeat taps through
 * isLoading and calls the save use case, then shows an error dialog on failure, or a snackbar and
 * a step back on success.
 */
package nl.q42.widm.presentation.profile.edit.gender

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileGenderUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Delegating RouteNavigator and DialogPresenter lets the handlers below call navigateUp and
 * showDialog directly.
 */
class ProfileEditGenderViewModel(
    private val navigator: RouteNavigator,
    private val profileFlowUseCase: GetProfileFlowUseCase,
    private val setGenderUseCase: SetProfileGenderUseCase,
    private val dialogPresenter: DialogPresenterImpl,
    private val snackbarManager: SnackbarManager,
) : ViewModel(),
    RouteNavigator by navigator,
    DialogPresenter by dialogPresenter {

    /**
     * The screen only sees this through the read-only state Flow, so only these handlers can
     * change it.
     */
    private val mutableState = MutableStateFlow(ProfileEditGenderViewState())
    val state: Flow<ProfileEditGenderViewState> = mutableState

    init {
        listenToProfileChanges()
    }

    // Preselects the gender currently stored in the profile.
    private fun listenToProfileChanges() {
        viewModelScope.launch {
            // first() takes a single emission, so later profile updates never overwrite a choice
            // the user has already made; a null profile or gender leaves the selection empty.
            profileFlowUseCase().first()?.gender?.let { gender ->
                mutableState.update {
                    it.copy(selectedGender = gender)
                }
            }
        }
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onGenderChanged(gender: Gender) {
        // Picking an option also collapses the dropdown.
        mutableState.update { it.copy(selectedGender = gender, isOptionsListExpanded = false) }
    }

    fun onDropdownExpandedChanged(isExpanded: Boolean) {
        mutableState.update { it.copy(isOptionsListExpanded = isExpanded) }
    }

    fun onSubmitClicked() {
        // A save is already running, so this tap is dropped rather than starting a second one.
        if (mutableState.value.isLoading) {
            return
        }

        // With no gender selected, submit does nothing.
        val gender = mutableState.value.selectedGender ?: return

        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoading = true)
            }

            when (val result = setGenderUseCase.setGender(gender)) {
                is ActionResult.Error -> {
                    mutableState.update {
                        it.copy(isLoading = false)
                    }
                    // The dialog is shown only when toDialogData returns data for this error.
                    result.toDialogData(defaults = ErrorDialogDefaults)?.let {
                        showDialog(it)
                    }
                }
                is ActionResult.Success -> {
                    mutableState.update {
                        it.copy(isLoading = false)
                    }
                    snackbarManager.showSnackbar(
                        snackBarSpec = SnackBarSpec(
                            message = ViewStateString.Res(
                                R.string.profile_edit_gender_success,
                            ),
                            isError = false,
                        )
                    )
                    // The screen is left only after a successful save, once the snackbar has been
                    // requested.
                    navigator.navigateUp()
                }
            }
        }
    }
}
