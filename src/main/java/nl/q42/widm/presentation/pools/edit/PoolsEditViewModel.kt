/*
 * Backs the pool edit screen. It reads the pool id from saved navigation state and fills the form
 * from the first value the pool flow emits. On submit it checks the name, then either clears the
 * avatar or uploads a new one, and then saves the name. Navigation, image editing and dialogs come
 * from the injected delegates, so navigateUp, showDialog and imageEditViewState reach those
 * objects. The isLoading flag in the form state blocks repeat submits and is reset when the submit
 * coroutine ends.
 */
package nl.q42.widm.presentation.pools.edit

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.avatar.ImageEditPresenter
import nl.q42.widm.core.presentation.avatar.ImageEditPresenterImpl
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.usecase.pools.ClearPoolAvatarUseCase
import nl.q42.widm.domain.usecase.pools.PoolFlowUseCase
import nl.q42.widm.domain.usecase.pools.UpdatePoolUseCase
import nl.q42.widm.domain.validator.PouleNameValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

@HiltViewModel
class PoolsEditViewModel @Inject constructor(
    private val snackbarManager: SnackbarManager,
    private val avatarHelper: AvatarHelper,
    private val updatePoolUseCase: UpdatePoolUseCase,
    private val clearPoolAvatarUseCase: ClearPoolAvatarUseCase,
    navigator: RouteNavigator,
    poolFlowUseCase: PoolFlowUseCase,
    savedStateHandle: SavedStateHandle,
    imageEditPresenter: ImageEditPresenterImpl,
    dialogPresenter: DialogPresenterImpl,
) : RouteNavigator by navigator,
    ImageEditPresenter by imageEditPresenter,
    DialogPresenter by dialogPresenter,
    ViewModel() {

    /**
     * Construction stops with an exception when no poolId argument is present, so the rest of the
     * class can rely on navArgs.poolId.
     */
    private val navArgs: PoolsEditNavArgs = PoolsEditNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId")
            ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * This flow is only read for its first value in init, so later changes to the pool do not
     * refresh the form.
     */
    private val poolFlow: Flow<Pool?> = poolFlowUseCase(navArgs.poolId)

    private val mutableFormState = MutableStateFlow(PoolsFormViewState())
    /**
     * Exposed read-only, so only this class changes the form state.
     */
    val formState: Flow<PoolsFormViewState> = mutableFormState

    init {
        viewModelScope.launch {
            val pool = poolFlow.first()
            // An existing avatar URL is handed to the image editor as its starting image. A null
            // pool leaves the image untouched and sets the name to an empty string.
            pool?.avatarUrl?.let { updateTempStorageUri(it.toUri()) }
            mutableFormState.update { it.copy(displayName = pool?.displayName ?: "") }
        }
        viewModelScope.launch {
            // setup runs in its own coroutine, so it does not wait for the pool to load. It
            // receives this view model as the dialog presenter, along with the default error
            // dialog data.
            setup(
                coroutineScope = viewModelScope,
                dialogPresenter = this@PoolsEditViewModel,
                dialogData = ErrorDialogDefaults.defaultDialogData
            )
        }
    }

    /**
     * When shouldClearAvatar is true, the avatar is cleared first. A failed clear shows a dialog
     * but does not stop the name update, so a single submit can show two error dialogs.
     */
    private suspend fun updatePool(shouldClearAvatar: Boolean) {
        if (shouldClearAvatar) {
            val clearPoolAvatarActionResult = clearPoolAvatarUseCase(navArgs.poolId)
            if (clearPoolAvatarActionResult is ActionResult.Error) {
                clearPoolAvatarActionResult.toDialogData(ErrorDialogDefaults)
                    ?.let { showDialog(it) }
            }
        }
        val isPoolNameUpdated = updatePoolName()

        // The snackbar and navigateUp happen only when the name update succeeds, even if clearing
        // the avatar failed.
        if (isPoolNameUpdated) {
            snackbarManager.showMessage(ViewStateString.Res(R.string.pools_message_poolUpdated))
            navigateUp()
        }
    }

    /**
     * Sends the form's display name as read at call time and turns the result into a Boolean. On
     * an error it shows a dialog only when toDialogData returns data.
     */
    private suspend fun updatePoolName(): Boolean {
        val updatePoolActionResult = updatePoolUseCase.updatePool(
            poolId = navArgs.poolId,
            displayName = mutableFormState.value.displayName
        )
        return when (updatePoolActionResult) {
            is ActionResult.Success -> true
            is ActionResult.Error -> {
                updatePoolActionResult.toDialogData(ErrorDialogDefaults)
                    ?.let { showDialog(it) }
                false
            }
        }
    }

    fun onSubmitClicked() {
        // Taps are ignored while a submit is running.
        if (mutableFormState.value.isLoading) return
        // An invalid name only sets the error flag. Nothing is launched, so isLoading stays false.
        if (PouleNameValidator.validate(mutableFormState.value.displayName) == ValidationResult.Invalid) {
            mutableFormState.update { it.copy(isDisplayNameError = true) }
            return
        }
        // invokeOnCompletion resets isLoading whether the coroutine finishes, returns early, fails
        // or is cancelled.
        viewModelScope.launch {
            mutableFormState.update { it.copy(isLoading = true) }
            // Uri.EMPTY counts as a request to remove the avatar. Any other URI is uploaded before
            // the name is saved.
            if (imageEditViewState.value.avatarImageUri == Uri.EMPTY) {
                updatePool(true)
                return@launch
            } else {
                val uploadImageActionResult = avatarHelper.uploadImageForPool(
                    poolId = navArgs.poolId,
                    localTempImageUri = imageEditViewState.value.avatarImageUri,
                    scope = viewModelScope
                )
                // A failed upload shows the upload error dialog and skips the name update
                // entirely.
                when (uploadImageActionResult) {
                    is ActionResult.Success -> updatePool(false)
                    is ActionResult.Error -> showDialog(
                        ErrorDialogDefaults.defaultDialogData.copy(
                            description = ViewStateString.Res(R.string.poolCreate_uploadErrorDialog_description)
                        )
                    )
                }
            }
        }.invokeOnCompletion { mutableFormState.update { it.copy(isLoading = false) } }
    }

    fun onBackClicked() = navigateUp()

    /**
     * Editing the name clears any validation error shown earlier.
     */
    fun onDisplayNameChanged(displayName: String) =
        mutableFormState.update { it.copy(displayName = displayName, isDisplayNameError = false) }

    /**
     * Passes the picked image, which may be null, to the image presenter delegate.
     */
    fun onProfileImageSelected(uri: Uri?) = setTempStorageUri(uri)

    fun onCloseBottomSheetRequested() = dismissEditImageSheet()
}
