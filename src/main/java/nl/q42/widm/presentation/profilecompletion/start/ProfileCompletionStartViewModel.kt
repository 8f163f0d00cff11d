/*
 * Drives the first profile-completion step, where the user sets a display name and optionally an
 * avatar before moving on to the gender screen. On creation it launches three independent
 * coroutines: one sets up the image-edit presenter, one seeds the temporary avatar URI from the
 * Google photo URL, and one seeds the name from the stored profile. Both seed coroutines read only
 * the first value their source emits. The name and the loading and error flags live in a private
 * MutableStateFlow, while avatar state comes from the delegated image-edit presenter. Submitting
 * normalizes and validates the name, saves it, uploads any chosen avatar and then navigates.
 */
package nl.q42.widm.presentation.profilecompletion.start

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.avatar.ImageEditPresenter
import nl.q42.widm.core.presentation.avatar.ImageEditPresenterImpl
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.domain.usecase.GetGoogleAvatarUrlUseCase
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileDisplayNameUseCase
import nl.q42.widm.domain.validator.DisplayNameValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.domain.validator.normalizeWhitespace
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionGenderScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Navigation, image editing and dialogs are delegated to the injected objects, so calls such as
 * showDialog, setTempStorageUri and navigateToDirection resolve to those implementations.
 */
class ProfileCompletionStartViewModel(
    private val analytics: AnalyticsTracker,
    private val avatarHelper: AvatarHelper,
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
    private val setProfileDisplayNameUseCase: SetProfileDisplayNameUseCase,
    private val getGoogleAvatarUrlUseCase: GetGoogleAvatarUrlUseCase,
    private val navigator: RouteNavigator,
    imageEditPresenter: ImageEditPresenterImpl,
    dialogPresenter: DialogPresenterImpl,
) : ViewModel(),
    RouteNavigator by navigator,
    ImageEditPresenter by imageEditPresenter,
    DialogPresenter by dialogPresenter {

    /**
     * Only this ViewModel writes the state; the public state property exposes it as a read-only
     * Flow.
     */
    private val mutableState = MutableStateFlow(ProfileCompletionStartViewState())
    val state: Flow<ProfileCompletionStartViewState> = mutableState

    init {
        viewModelScope.launch {
            // Passes the presenter this ViewModel's scope, this ViewModel itself and the default
            // error dialog data.
            imageEditPresenter.setup(viewModelScope, this@ProfileCompletionStartViewModel, ErrorDialogDefaults.defaultDialogData)
        }

        // Use the Google profile photo as default avatar if available
        viewModelScope.launch {
            // Only the first emitted URL is used, and a null URL leaves the avatar unset. For
            // example, a URL containing "s96-c" has it replaced by "s512-c" and gets "sz=512"
            // appended as a query parameter.
            getGoogleAvatarUrlUseCase.profileRepository.observeAvatarUrl()
                .flowOn(Dispatchers.Default)
                .first()
                ?.let { avatarUrl ->
                    Uri.parse(avatarUrl.replace("s96-c", "s512-c")) // Request larger res
                        .buildUpon()
                        .appendQueryParameter("sz", "512") // Request 512px size
                        .build().let { imageEditPresenter.updateTempStorageUri(it) }
                }
        }

        // Set initial display name if available
        viewModelScope.launch {
            // A stored name is cut to 40 characters, so a 45-character name keeps only its first
            // 40.
            getProfileFlowUseCase()
                .first()
                ?.displayName
                ?.let { displayName ->
                    mutableState.update { it.copy(displayName = displayName.take(40)) }
                }
        }
    }

    fun onScreenStarted() {
        analytics.track(PageEvent.Registratie.AvatarKoppelen)
    }

    fun onDisplayNameChanged(displayName: String) {
        // Raw input is stored as typed; whitespace is normalized only on submit.
        mutableState.update { it.copy(displayName = displayName) }
    }

    /**
     * The picked image only becomes the avatar here; it is uploaded on submit. Null removes it.
     */
    fun onProfileImageSelected(uri: Uri?) {
        setTempStorageUri(uri)
    }

    fun onCloseBottomSheetRequested() {
        dismissEditImageSheet()
    }

    fun onSubmitClicked() {
        // Ignores taps while isLoading is set, which happens only during an avatar upload.
        if (mutableState.value.isLoading) return
        // Normalizing first means validation and the saved value see the same string, and clearing
        // the flag drops any earlier error.
        mutableState.update { it.copy(displayName = it.displayName.normalizeWhitespace(), isDisplayNameError = false) }

        // On an invalid name, nothing is saved and no navigation happens.
        if (DisplayNameValidator.validate(mutableState.value.displayName) == ValidationResult.Invalid) {
            mutableState.update { it.copy(isDisplayNameError = true) }
            return
        }

        viewModelScope.launch {
            // The name is saved before any avatar upload is attempted.
            setProfileDisplayNameUseCase.setDisplayName(mutableState.value.displayName, false)

            // Upload the avatar photo, if set
            if (imageEditViewState.value.avatarImageUri != Uri.EMPTY) {
                mutableState.update { it.copy(isLoading = true) }
                val result = avatarHelper.uploadImageForUserProfile(imageEditViewState.value.avatarImageUri, viewModelScope)

                // An upload error only shows a dialog; loading is still cleared and navigation
                // still follows.
                if (result is ActionResult.Error) {
                    showDialog(
                        ErrorDialogDefaults.defaultDialogData.copy(
                            description = ViewStateString.Res(R.string.profilecompletionStart_uploadErrorDialog_description),
                        ),
                    )
                }
                mutableState.update { it.copy(isLoading = false) }
            }

            navigateToDirection(ProfileCompletionGenderScreenDestination)
        }
    }
}
