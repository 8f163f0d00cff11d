/*
 * Models the dialog state as either no dialog or one dialog carrying its data.
 */
package nl.q42.widm.core.presentation.dialog

import nl.q42.widm.core.presentation.DialogData

sealed class DialogViewState {
    data object None : DialogViewState()
    data class ShowDialog(val dialogData: DialogData) : DialogViewState()
}
