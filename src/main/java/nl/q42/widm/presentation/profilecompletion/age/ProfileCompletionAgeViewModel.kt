/*
 * Drives the age step of profile completion by holding screen state in a flow, preloading any
 * stored age and saving the chosen age. Back saves the age with upload off and then navigates up.
 * Submit saves with upload on, then routes by the current app state or shows an error dialog.
 * Submit blocks repeated taps with a loading flag, which is cleared when its coroutine ends.
 */
package nl.q42.widm.presentation.profilecompletion.age

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.stateToRoute
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class ProfileCompletionAgeViewModel(
  private val navigator: RouteNavigator,
  private val analytics: AnalyticsTracker,
  private val getProfileFlowUseCase: GetProfileFlowUseCase,
  private val setProfileUseCase: SetProfileUseCase,
  private val getAppStateUseCase: GetAppStateUseCase,
) : ViewModel(),
  RouteNavigator by navigator {

  /**
   * Single source of truth for the screen: every handler changes it through update, and the public
   * state exposes it as a read-only Flow.
   */
  private val mutableState = MutableStateFlow(ProfileCompletionAgeViewState())
  val state: Flow<ProfileCompletionAgeViewState> = mutableState

  init {
    viewModelScope.launch {
      // Reads only the first emitted profile, so later profile changes never overwrite a choice
      // the user makes; a null profile or age leaves selectedAge unset.
      getProfileFlowUseCase().first()?.age?.let {
        mutableState.update { state ->
          state.copy(
            selectedAge = it,
          )
        }
      }
    }
  }

  fun onScreenStarted() {
    analytics.track(PageEvent.Registratie.LeeftijdOpgeven)
  }

  fun onAgeChanged(age: Int) {
    // Choosing an age also closes the dropdown.
    mutableState.update { it.copy(selectedAge = age, isAgeExpanded = false) }
  }

  fun onAgeDropdownExpandedChanged(isExpanded: Boolean) {
    mutableState.update { it.copy(isAgeExpanded = isExpanded) }
  }

  fun onBackClicked() {
    viewModelScope.launch {
      // With no age selected, persistAge returns null and nothing is saved, but navigation still
      // happens.
      persistAge(
        isCompleted = false,
      )
      navigateUp()
    }
  }

  fun onSubmitClicked() {
    // Ignores taps while a submit is still running.
    if (mutableState.value.isLoading) return

    viewModelScope
      .launch {
        mutableState.update { state -> state.copy(isLoading = true) }

        // A missing age shows the required dialog and ends the coroutine early; the completion
        // handler below still resets isLoading.
        mutableState.value.selectedAge.run {
          if (this == null) {
            // Age is required
            mutableState.update {
              it.copy(
                dialog =
                  DialogData(
                    description =
                      ViewStateString.Res(
                        R.string.profileCompletionAge_requiredError,
                      ),
                  ),
              )
            }
            return@launch
          }
        }

        // A null result means no age was available to save, and the screen stays unchanged.
        when (val result = persistAge(isCompleted = true)) {
          is ActionResult.Success -> {
            viewModelScope.launch {
              // Falls back to the dashboard route when the app state maps to no route.
              navigator.navigateToRoute(
                getAppStateUseCase().stateToRoute() ?: "dashboard",
                true,
              )
            }
          }
          is ActionResult.Error -> {
            Napier.d(
              throwable = result.throwable,
              message = { "Error while persisting age" },
            )

            mutableState.update {
              it.copy(
                dialog = result.toDialogData(ErrorDialogDefaults, Unit),
              )
            }
          }
          null -> {}
        }
      }.apply {
        // Runs after success, error or early return, so the loading flag never stays set after
        // this coroutine ends.
        invokeOnCompletion {
          mutableState.update { it.copy(isLoading = false) }
        }
      }
  }

  fun dismissDialog(tag: Any) {
    // The tag is ignored; any dismissal clears the single dialog slot.
    mutableState.update { it.copy(dialog = null) }
  }

  private suspend fun persistAge(isCompleted: Boolean): ActionResult<*>? {
    this.mutableState.value.selectedAge ?: return null

    // Starts from the stored profile, or from Profile.EMPTY when none exists, and changes only its
    // age.
    val profile = getProfileFlowUseCase().first() ?: Profile.EMPTY
    val newProfile = profile.copy(age = this.mutableState.value.selectedAge)

    // isCompleted sets the upload flag, and this is the only point where back and submit differ
    // when saving.
    return setProfileUseCase.setProfile(newProfile, upload = isCompleted)
  }
}
