/*
 * Shows the dialog that the presenter's state currently holds, and shows nothing for any other
 * state. Confirming and dismissing both call one callback, which by default asks the presenter to
 * dismiss by tag.
 */
package nl.q42.widm.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogViewState
import nl.q42.widm.ui.composables.Dialog

@Composable
fun InitDialogDisplayer(
    dialogPresenter: DialogPresenter,
    onDialogDismissed: (tag: Any) -> Unit = { tag -> dialogPresenter.dismissDialog(tag) },
) {
    // Starting from None means no dialog appears before the flow's first emission.
    val dialogViewState by dialogPresenter.dialogState.collectAsStateWithLifecycle(initialValue = DialogViewState.None)
    val dialogData = (dialogViewState as? DialogViewState.ShowDialog)?.dialogData

    if (dialogData != null) {
        Dialog(
            dialog = dialogData,
            onDialogDismissed = onDialogDismissed,
            onDialogConfirmed = onDialogDismissed,
        )
    }
}
