/*
 * Defines a single observable dialog state that callers change by showing or dismissing a dialog.
 */
package nl.q42.widm.core.presentation.dialog

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.core.presentation.DialogData

interface DialogPresenter {
    val dialogState: Flow<DialogViewState>

    fun dismissDialog(tag: Any)

    fun showDialog(dialogData: DialogData)
}
