/*
 * Defines the contract for a presenter that edits an avatar image. It exposes a view state flow,
 * takes its scope and dialog presenter through setup, and reacts to edit clicks, URI updates,
 * sheet dismissal and edit errors.
 */
package nl.q42.widm.core.presentation.avatar

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenter

interface ImageEditPresenter {
    val imageEditViewState: StateFlow<ImageEditViewState>

    fun setTempStorageUri(
        uri: Uri?,
    )

    /**
     * Must run before the event methods so they have a scope and a dialog presenter.
     */
    suspend fun setup(
        coroutineScope: CoroutineScope,
        dialogPresenter: DialogPresenter,
        dialogData: DialogData,
    )

    fun onEditImageClicked(defaultDialogData: DialogData)

    fun updateTempStorageUri(url: Uri)

    fun dismissEditImageSheet()

    fun onEditImageException(
        e: Throwable,
        message: String,
        defaultDialogData: DialogData,
    )
}
