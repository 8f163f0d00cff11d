/*
 * Runs the account deletion screen. Confirming sets a loading flag and calls the deletion use case
 * in the view model's scope. On failure it shows an error dialog; on success it routes to
 * authentication and shows a success snackbar. All screen state lives in one private
 * MutableStateFlow, and navigation calls are delegated to the injected navigator.
 */
package nl.q42.widm.presentation.profile.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.identity.DeleteAccountUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

internal class ProfileDeleteViewModel(
    private val navigator: RouteNavigator,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val snackbarManager: SnackbarManager
) : ViewModel(), RouteNavigator by navigator {
    private val mutableState = MutableStateFlow(ProfileDeleteViewState())
    /**
     * Typed as Flow so observers cannot write, while the StateFlow still replays the latest state
     * to new collectors.
     */
    val state: Flow<ProfileDeleteViewState> = mutableState

    fun onBackClicked() {
        // Comes from the RouteNavigator delegation, so it acts on the injected navigator.
        navigateUp()
    }

    fun onDialogDismissed(tag: Any) {
        mutableState.update { it.copy(dialog = null) }
    }

    fun onDialogConfirmed(tag: Any) {
        // Confirming an error dialog only closes it; both handlers ignore the tag.
        onDialogDismissed(tag)
    }

    fun onConfirmClicked() {
        mutableState.update {
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            val result = deleteAccountUseCase.invoke()

            when (result) {
                is ActionResult.Error -> mutableState.update {
                    it.copy(dialog = result.toDialogData(ErrorDialogDefaults))
                }

                is ActionResult.Success -> {
                    // Clearing the back stack means the deleted account's screens cannot be
                    // returned to.
                    navigator.navigateToRoute(
                        route = "authentication",
                        clearBackStack = true
                    )
                    snackbarManager.showMessage(ViewStateString.Res(R.string.profile_delete_snackbar_success))
                }
            }
        }.invokeOnCompletion {
            // Loading ends whether the deletion succeeded, failed or was cancelled
            mutableState.update {
                it.copy(isLoading = false)
            }
        }
    }
}
