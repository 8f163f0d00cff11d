/*
 * Backs the profile edit overview screen: it collects the profile-with-email flow into one
 * MutableStateFlow of view state, and hands navigation, image editing and dialogs to injected
 * helpers through Kotlin delegation. Each profile emission also sets isGoogleAccount and passes
 * the avatar URL to the image presenter. Picked images reach setTempStorageUri, which is
 * overridden here so that a pick is stored at once. Storing raises isLoading, then clears or
 * uploads the avatar, shows a dialog if the upload fails, and lowers isLoading again. Delete
 * account records an analytics event before it navigates.
 */
package nl.q42.widm.presentation.profile.edit

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.avatar.ImageEditPresenter
import nl.q42.widm.core.presentation.avatar.ImageEditPresenterImpl
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.domain.usecase.ClearProfileAvatarUseCase
import nl.q42.widm.domain.usecase.GetProfileWithEmailFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.profile.destinations.ProfileDeleteScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditAgeScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditDisplayNameScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditGenderScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditPasswordScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Outside callers of setTempStorageUri reach the override below, not imageEditPresenter's version.
 * Calls the presenter makes on itself still go to its own implementation, because Kotlin
 * delegation forwards calls and does not redirect the delegate's own calls.
 */
class ProfileEditOverviewViewModel(
    getProfileWithEmailFlowUseCase: GetProfileWithEmailFlowUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val navigator: RouteNavigator,
    private val imageEditPresenter: ImageEditPresenterImpl,
    private val avatarHelper: AvatarHelper,
    private val clearProfileAvatarUseCase: ClearProfileAvatarUseCase,
    private val dialogPresenter: DialogPresenterImpl
) :
    ViewModel(),
    RouteNavigator by navigator,
    ImageEditPresenter by imageEditPresenter,
    DialogPresenter by dialogPresenter {

    private val mutableState = MutableStateFlow(ProfileEditOverviewViewState())
    /**
     * Exposed as a plain Flow, so only this class can change the state.
     */
    val state: Flow<ProfileEditOverviewViewState> = mutableState

    /**
     * Stays null until the first profile emission. After that it is true only when
     * isSignedInWithGoogle is true, and false for a null profile.
     */
    var isGoogleAccount: Boolean? = null

    init {
        viewModelScope.launch {
            // Runs in its own coroutine, so the profile collection below starts without waiting
            // for it. Passing this view model routes the presenter's dialogs through the delegated
            // dialogPresenter.
            imageEditPresenter.setup(
                coroutineScope = viewModelScope,
                dialogPresenter = this@ProfileEditOverviewViewModel,
                dialogData = ErrorDialogDefaults.defaultDialogData
            )
        }

        // flowOn moves only the upstream use case onto Dispatchers.Default; onEach runs on
        // viewModelScope's dispatcher. Collection stops when the scope is cancelled.
        getProfileWithEmailFlowUseCase()
            .flowOn(Dispatchers.Default)
            .onEach { profileWithEmail ->
                isGoogleAccount = profileWithEmail?.isSignedInWithGoogle == true
                // A null emission sets every field to null and picks the plain email title.
                // showPasswordField becomes true, because null != true.
                mutableState.update {
                    it.copy(
                        displayName = profileWithEmail?.profile?.displayName,
                        emailTitle = ViewStateString.Res(
                            stringRes = if (profileWithEmail?.isSignedInWithGoogle == true) R.string.profile_edit_overview_emailGoogle else R.string.profile_edit_overview_email
                        ),
                        emailValue = profileWithEmail?.email,
                        age = profileWithEmail?.profile?.age,
                        gender = profileWithEmail?.profile?.gender,
                        showPasswordField = profileWithEmail?.isSignedInWithGoogle != true,
                    )
                }

                // A missing avatar URL becomes Uri.EMPTY, the same marker storeProfileImage treats
                // as removal.
                imageEditPresenter.updateTempStorageUri(profileWithEmail?.profile?.avatarUrl?.let { Uri.parse(it) } ?: Uri.EMPTY)
            }
            .launchIn(viewModelScope)
    }

    fun onBackClicked() {
        navigateUp()
    }

    fun onUserDisplayNameClicked() {
        navigateToDirection(ProfileEditDisplayNameScreenDestination)
    }

    /**
     * The e-mail address is shown only; it has no screen of its own.
     */
    fun onUserEmailClicked() {}

    fun onGenderClicked() {
        navigateToDirection(ProfileEditGenderScreenDestination)
    }

    fun onAgeClicked() {
        navigateToDirection(ProfileEditAgeScreenDestination)
    }

    fun onEditPasswordClicked() {
        navigateToDirection(ProfileEditPasswordScreenDestination)
    }

    fun onDeleteAccountClicked() {
        analyticsTracker.track(ClickEvent.Profiel.AccountVerwijderen)
        navigateToDirection(ProfileDeleteScreenDestination)
    }

    /**
     * A picked image is uploaded at once; null removes the avatar.
     */
    fun onProfileImageSelected(uri: Uri?) {
        // Goes through the overridden setTempStorageUri, so the image is stored right away.
        setTempStorageUri(uri)
    }

    fun onCloseBottomSheetRequested() {
        dismissEditImageSheet()
    }

    override fun setTempStorageUri(uri: Uri?) {
        // Null is turned into Uri.EMPTY here. The work is cancelled with viewModelScope.
        viewModelScope.launch {
            storeProfileImage(uri ?: Uri.EMPTY)
        }
    }

    private suspend fun storeProfileImage(uri: Uri) {
        // Set before either branch and reset at the end, so the screen shows loading for the whole
        // clear or upload.
        mutableState.update { state ->
            state.copy(
                isLoading = true
            )
        }

        // An empty uri means the avatar was removed
        if(uri == Uri.EMPTY){
            // This path shows no dialog.
            clearProfileAvatarUseCase()
        } else {
            // Success needs no action here. Error reuses the default error dialog data with an
            // upload-specific description.
            when (avatarHelper.uploadImageForUserProfile(
                localTempImageUri = uri,
                scope = viewModelScope
            )) {
                is ActionResult.Success -> {
                }
                is ActionResult.Error -> {
                    showDialog(
                        ErrorDialogDefaults.defaultDialogData.copy(
                            description = ViewStateString.Res(R.string.profilecompletionStart_uploadErrorDialog_description)
                        )
                    )
                }
            }
        }

        mutableState.update { state ->
            state.copy(
                isLoading = false
            )
        }
    }
}
