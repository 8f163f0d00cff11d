/*
 * Drives the gender step of profile completion. On creation it preselects the gender from the
 * first stored profile emission, and each UI event then updates one MutableStateFlow that is
 * exposed read-only as state. Back and submit both write the selected gender into the stored
 * profile before leaving: back navigates up, and submit moves on to the age screen. Submitting
 * with no selection shows a required-field dialog instead of saving.
 */
package nl.q42.widm.presentation.profilecompletion.gender

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionAgeScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

class ProfileCompletionGenderViewModel(
    private val analytics: AnalyticsTracker,
    private val navigator: RouteNavigator,
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
    private val setProfileUseCase: SetProfileUseCase,
) : ViewModel(), RouteNavigator by navigator {

  /**
   * This is the single source of truth for the screen, and every handler changes it through
   * update.
   */
  private val viewState = MutableStateFlow(ProfileCompletionGenderViewState())
  val state: Flow<ProfileCompletionGenderViewState> = viewState

  init {
    // Only the first profile emission is read, so later profile changes do not override what the
    // user picks; a null profile or gender keeps the default null selection.
    viewModelScope.launch {
      getProfileFlowUseCase().first()?.gender?.let { gender ->
        viewState.update { it.copy(selectedGender = gender) }
      }
    }
  }

  /**
   * Merges the selected gender into the stored profile, or into Profile.EMPTY when none is stored,
   * so other profile fields are kept; nothing is saved when no gender is selected.
   */
  private suspend fun persistGender() {
    if (viewState.value.selectedGender == null) return
    val storedProfile = getProfileFlowUseCase().first() ?: Profile.EMPTY
    val profile = storedProfile.copy(gender = viewState.value.selectedGender)

    setProfileUseCase.setProfile(profile, false)
  }

  fun onScreenStarted() {
    analytics.track(PageEvent.Registratie.GenderOpgeven)
  }

  fun onGenderChanged(gender: Gender) {
    // Picking a gender also collapses the dropdown.
    viewState.update { it.copy(selectedGender = gender, isGenderExpanded = false) }
  }

  fun onGenderDropdownExpandedChanged(isExpanded: Boolean) {
    viewState.update { it.copy(isGenderExpanded = isExpanded) }
  }

  /**
   * The tag is ignored, so any dismissal clears the one dialog.
   */
  fun onDialogDismissed(tag: Any) {
    viewState.update { it.copy(dialog = null) }
  }

  fun onBackClicked() {
    viewModelScope.launch {
      persistGender()
      navigateUp()
    }
  }

  fun onSubmitClicked() {
    if (viewState.value.isLoading) return

    // With no selection, the screen shows the required error and stays put, since persistGender
    // would save nothing.
    if (viewState.value.selectedGender == null) {
      viewState.update { it.copy(
        dialog = DialogData (description = ViewStateString.Res(R.string.profileCompletionGender_requiredError))
      )
      }
      return
    }

    // Saving and navigating run one after the other in the same coroutine, so the profile is
    // written before the age screen opens.
    viewModelScope.launch {
      persistGender()
      navigator.navigateToDirection(ProfileCompletionAgeScreenDestination)
    }
  }
}
