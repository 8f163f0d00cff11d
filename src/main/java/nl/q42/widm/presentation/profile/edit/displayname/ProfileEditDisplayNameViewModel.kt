/*
 * Backs the screen for editing the profile display name and keeps its UI data in a Compose state
 * holding a ProfileEditDisplayNameViewState. On creation it reads the first profile emission and
 * pre-fills the name, and typing then replaces the name exactly as entered. On submit it
 * normalizes whitespace, validates the name, and only then calls the set-name use case in
 * viewModelScope. A failure shows an error dialog, while a success shows a snackbar and navigates
 * up. Navigation and dialog calls are delegated to the injected navigator and dialog presenter.
 */
package nl.q42.widm.presentation.profile.edit.displayname

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileDisplayNameUseCase
import nl.q42.widm.domain.validator.DisplayNameValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.domain.validator.normalizeWhitespace
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class ProfileEditDisplayNameViewModel(
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
    private val setProfileDisplayNameUseCase: SetProfileDisplayNameUseCase,
    private val navigator: RouteNavigator,
    private val dialogPresenter: DialogPresenterImpl,
    private val snackbarManager: SnackbarManager,
) : ViewModel(),
    RouteNavigator by navigator,
    DialogPresenter by dialogPresenter {
    /**
     * Replaced with a copy on every change, never mutated in place, so Compose sees each update.
     */
    val state = mutableStateOf(ProfileEditDisplayNameViewState())

    init {
        viewModelScope.launch {
            // Takes only the first emission, so later profile changes do not overwrite what the
            // user types. A null profile or display name leaves the field empty, and the name is
            // cut to at most 40 characters.
            val profile = getProfileFlowUseCase().first()
            profile?.displayName?.let { displayNameItem ->
                state.value = state.value.copy(displayName = displayNameItem.take(40))
            }
        }
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onDisplayNameChanged(displayName: String) {
        state.value = state.value.copy(displayName = displayName)
    }

    fun onSubmitClicked() {
        // Ignores repeat taps while a save is running.
        if (state.value.isLoading) return

        // Update state with normalized whitespace
        val normalized = state.value.displayName.normalizeWhitespace()
        // Writes the normalized text back so the field shows exactly what gets validated and sent.
        state.value = state.value.copy(displayName = normalized)

        // Validate prior to calling use case
        when (DisplayNameValidator.validate(state.value.displayName)) {
            ValidationResult.Invalid -> {
                // Flags the error and stops before any use case call. The else branch clears an
                // earlier error.
                state.value = state.value.copy(isDisplayNameError = true)
                return
            }
            else -> {
                state.value = state.value.copy(isDisplayNameError = false)
            }
        }

        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true)
            when (val result = setProfileDisplayNameUseCase.setDisplayName(state.value.displayName, true)) {
                is ActionResult.Error -> {
                    state.value = state.value.copy(isLoading = false)
                    // If toDialogData yields null, no dialog appears, but loading is still
                    // cleared.
                    result.toDialogData(ErrorDialogDefaults)?.let { showDialog(it) }
                }
                is ActionResult.Success -> {
                    state.value = state.value.copy(isLoading = false)

                    // Show success message
                    snackbarManager.showSnackbar(
                        SnackBarSpec(ViewStateString.Res(R.string.profile_edit_username_success), false),
                    )

                    navigator.navigateUp()
                }
            }
        }
    }
}
