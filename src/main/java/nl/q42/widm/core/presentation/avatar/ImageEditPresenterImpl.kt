/*
 * Holds avatar editing state in one StateFlow and updates it from UI events. setup must be called
 * first: it stores the coroutine scope and dialog presenter, then fetches a temporary target URI
 * from AvatarHelper. Each later edit click launches in that scope, fetches a new URI and then
 * opens the bottom sheet. A failure to create the URI, or an ActivityNotFoundException, shows a
 * dialog; without setup these cases are only logged.
 */
package nl.q42.widm.core.presentation.avatar

import android.content.ActivityNotFoundException
import android.net.Uri
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenter

class ImageEditPresenterImpl(
    private val avatarHelper: AvatarHelper,
) : ImageEditPresenter {
    private var dialogPresenter: DialogPresenter? = null
    private var coroutineScope: CoroutineScope? = null

    override fun setTempStorageUri(
        uri: Uri?,
    ) {
        // A null URI is stored as Uri.EMPTY, because the state field is non-null and defaults to
        // that value.
        if (uri != null) {
            updateTempStorageUri(uri)
        } else {
            updateTempStorageUri(Uri.EMPTY)
        }
    }

    override suspend fun setup(
        coroutineScope: CoroutineScope,
        dialogPresenter: DialogPresenter,
        dialogData: DialogData,
    ) {
        this.dialogPresenter = dialogPresenter
        this.coroutineScope = coroutineScope

        refreshTempStorageUri(dialogData)
    }

    override fun onEditImageClicked(defaultDialogData: DialogData) {
        // Before setup the scope is null, so the click does nothing.
        coroutineScope?.launch {
            refreshTempStorageUri(defaultDialogData)
            // The sheet opens only after the refresh finishes, so the new temporary URI is already
            // in state. The sheet still opens if the refresh failed.
            mutableState.update { state ->
                state.copy(isEditImageBottomSheetOpen = true)
            }
        }
    }

    override fun updateTempStorageUri(url: Uri) {
        mutableState.update { state ->
            state.copy(avatarImageUri = url)
        }
    }

    override fun dismissEditImageSheet() {
        mutableState.update { state ->
            state.copy(isEditImageBottomSheetOpen = false)
        }
    }

    override fun onEditImageException(
        e: Throwable,
        message: String,
        defaultDialogData: DialogData,
    ) {
        Napier.e(e) { message }
        // Only ActivityNotFoundException shows the dialog; any other throwable is just logged.
        if (e is ActivityNotFoundException) {
            dialogPresenter?.showDialog(defaultDialogData)
                ?: Napier.d { "DialogPresenter is null in onEditImageException. Did you forget to call setup()?" }
        }
    }

    /**
     * Property initializers run at construction, so this exists before any method call even though
     * it is declared below them.
     */
    private val mutableState: MutableStateFlow<ImageEditViewState> =
        MutableStateFlow(ImageEditViewState())
    override val imageEditViewState: StateFlow<ImageEditViewState> = mutableState

    private suspend fun refreshTempStorageUri(dialogData: DialogData) {
        // On success the new URI replaces the temporary one. On error the caller's dialog is
        // shown. Any other result leaves state unchanged.
        avatarHelper.createPickerTargetUri().let { actionResult ->
            if (actionResult is ActionResult.Success) {
                val savePhotoUri = actionResult.data
                mutableState.update { state ->
                    state.copy(tempStorageImageUri = savePhotoUri)
                }
            } else if (actionResult is ActionResult.Error) {
                dialogPresenter?.showDialog(dialogData)
                    ?: Napier.d { "DialogPresenter is null in refreshTempStorageUri. Did you forget to call setup()?" }
            }
        }
    }
}
