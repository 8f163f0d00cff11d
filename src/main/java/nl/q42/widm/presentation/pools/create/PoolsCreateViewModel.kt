/*
 * Drives the create-pool form. Form fields live in a private state flow, and on submit the trimmed
 * name is validated and then sent to the create use case. If an avatar URI is set, it is uploaded
 * for the new pool. Navigation, image editing and dialogs come from delegates, and the image
 * presenter is set up in init with this object as its dialog host. Success shows a snackbar and
 * opens the pool detail screen, while failures show error dialogs.
 */
package nl.q42.widm.presentation.pools.create

import nl.q42.widm.analytics.model.PageEvent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.avatar.ImageEditPresenter
import nl.q42.widm.core.presentation.avatar.ImageEditPresenterImpl
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.usecase.pools.CreatePoolUseCase
import nl.q42.widm.domain.validator.PouleNameValidator
import nl.q42.widm.domain.validator.ValidationResult
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.pools.destinations.PoolsDetailScreenDestination
import nl.q42.widm.ui.resources.ViewStateString

class PoolsCreateViewModel(
    private val analytics: AnalyticsTracker,
    private val snackbarManager: SnackbarManager,
    private val avatarHelper: AvatarHelper,
    private val createPoolUseCase: CreatePoolUseCase,
    navigator: RouteNavigator,
    imageEditPresenter: ImageEditPresenterImpl,
    dialogPresenter: DialogPresenterImpl,
) : ViewModel(),
    RouteNavigator by navigator,
    ImageEditPresenter by imageEditPresenter,
    DialogPresenter by dialogPresenter {

    /**
     * Private mutable form state that the UI reads only through formFlow; every change goes
     * through update.
     */
    private val formState = MutableStateFlow(PoolsFormViewState())
    val formFlow: Flow<PoolsFormViewState> = formState

    init {
        viewModelScope.launch {
            // Hands the image presenter this scope, this object as its DialogPresenter and the
            // default error dialog data, so image errors use the same dialog delegate.
            imageEditPresenter.setup(
                viewModelScope,
                this@PoolsCreateViewModel as DialogPresenter,
                ErrorDialogDefaults.defaultDialogData,
            )
        }
    }

    private fun onPoolCreated(createdPoolId: String) {
        snackbarManager.showMessage(ViewStateString.Res(R.string.pools_message_poolCreated))
        val direction = PoolsDetailScreenDestination(createdPoolId)
        navigateToDirection(direction, popToRoute = null, removeCurrentFromBackstack = true)
    }

    fun onSubmitClicked() {
        // Ignores repeat submits while a create request runs; isLoading is set inside the
        // coroutine below.
        if (formState.value.isLoading) {
            return
        }

        val trimmedDisplayName = formState.value.displayName.trim()
        // Validation uses the trimmed name, so "  Pool " becomes "Pool"; an invalid name only sets
        // the error flag and no request is made.
        if (PouleNameValidator.validate(trimmedDisplayName) == ValidationResult.Invalid) {
            formState.update { it.copy(isDisplayNameError = true) }
            return
        }

        viewModelScope.launch {
            formState.update { it.copy(isLoading = true) }

            val createPoolResult = createPoolUseCase(trimmedDisplayName)

            when (createPoolResult) {
                is ActionResult.Success -> {
                    val createdPoolId = createPoolResult.data.poolId

                    // When the avatar URI equals Uri.EMPTY, nothing is uploaded and the pool is
                    // reported created straight away.
                    if (imageEditViewState.value.avatarImageUri == Uri.EMPTY) {
                        onPoolCreated(createdPoolId)
                    } else {
                        // The upload runs after the pool exists and uses its new id; its result
                        // decides between navigation and an error dialog.
                        val uploadImageResult = avatarHelper.uploadImageForPool(createdPoolId, imageEditViewState.value.avatarImageUri, viewModelScope)

                        if (uploadImageResult is ActionResult.Success) {
                            onPoolCreated(createdPoolId)
                        } else if (uploadImageResult is ActionResult.Error) {
                            // On upload failure the pool already exists, but the screen stays and
                            // shows the upload error dialog.
                            showDialog(
                                ErrorDialogDefaults.defaultDialogData.copy(
                                    description = ViewStateString.Res(R.string.poolCreate_uploadErrorDialog_description),
                                ),
                            )
                        }
                    }
                }

                is ActionResult.Error -> {
                    // toDialogData may yield null, and then no dialog is shown.
                    createPoolResult.toDialogData(ErrorDialogDefaults)?.let(::showDialog)
                }
            }

            // Runs after every branch, including navigation, so the form leaves the loading state.
            formState.update { it.copy(isLoading = false) }
        }
    }

    fun onScreenStarted() = analytics.track(PageEvent.Poules.NieuwePoule)

    fun onBackClicked() = navigateUp()

    fun onDisplayNameChanged(displayName: String) =
        formState.update { it.copy(displayName = displayName, isDisplayNameError = false) }

    fun onProfileImageSelected(uri: Uri?) = setTempStorageUri(uri)

    fun onCloseBottomSheetRequested() = dismissEditImageSheet()
}
