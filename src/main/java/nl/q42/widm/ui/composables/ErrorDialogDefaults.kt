/*
 * Fills the DialogDefaults base with string resources for a generic error dialog. It also exposes
 * ready-made dialog data built from the same title, message and confirm text.
 */
package nl.q42.widm.ui.composables

import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.DialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Default strings for error dialogs.
 */
object ErrorDialogDefaults : DialogDefaults(
    title = ViewStateString.Res(R.string.dialog_defaultError_title),
    message = ViewStateString.Res(R.string.dialog_defaultError_description),
    networkErrorMessage = ViewStateString.Res(R.string.dialog_networkError_description),
    confirmButton = ViewStateString.Res(R.string.dialog_defaultOk),
) {
    /**
     * The network error message is not part of this data.
     */
    val defaultDialogData = DialogData(title, message, confirmButton)
}
