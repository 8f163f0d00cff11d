/*
 * Holds the dialog state in a state flow that starts at None. Showing a dialog replaces any
 * current dialog with the new data, and dismissing always returns to None. Collectors see only the
 * latest value.
 */
package nl.q42.widm.core.presentation.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import nl.q42.widm.core.presentation.DialogData

class DialogPresenterImpl : DialogPresenter {

    private val mutableState = MutableStateFlow<DialogViewState>(DialogViewState.None)
    override val dialogState: Flow<DialogViewState> = mutableState

    override fun dismissDialog(tag: Any) {
        mutableState.update { DialogViewState.None }
    }

    override fun showDialog(dialogData: DialogData) {
        mutableState.update { DialogViewState.ShowDialog(dialogData) }
    }
}
