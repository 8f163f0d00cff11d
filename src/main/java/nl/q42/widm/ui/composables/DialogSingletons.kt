/*
 * Holds three stored composable lambdas. Two of them show a Dialog with fixed raw title,
 * description and button texts, and callbacks that do nothing. The third adds the second lambda, a
 * ColumnScope text field, as extra description content.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.resources.ViewStateString

internal object DialogSingletons {
    /**
     * The description contains a newline, so the dialog shows multiline text; both the confirm and
     * the dismiss callbacks are empty.
     */
    val `lambda-1`: @Composable () -> kotlin.Unit = @Composable {
            Dialog(DialogData(title = ViewStateString.Raw(value = "Title"), description =
            ViewStateString.Raw(value = "Multiline description\nwith new line"), confirmButton = ViewStateString.Raw(value =
            "OK"), dismissButton = ViewStateString.Raw(value = "Cancel")), onDialogConfirmed = {
        }, onDialogDismissed = {
        })
        }

    /**
     * The ColumnScope receiver matches the extraDescriptionContent slot that this lambda fills
     * below; the change callback ignores input, so the field keeps showing test.
     */
    val `lambda-2`: @Composable ColumnScope.() -> kotlin.Unit = @Composable {
            OutlinedTextField(value = "test", onValueChange = {
            })
        }

    /**
     * This is the same dialog as the first lambda, with the text field lambda above passed as
     * extra description content.
     */
    val `lambda-3`: @Composable () -> kotlin.Unit = @Composable {
            Dialog(DialogData(title = ViewStateString.Raw(value = "Title"), description =
            ViewStateString.Raw(value = "Multiline description\nwith new line"), confirmButton = ViewStateString.Raw(value =
            "OK"), dismissButton = ViewStateString.Raw(value = "Cancel")), onDialogConfirmed = {
        }, onDialogDismissed = {
        }, extraDescriptionContent = `lambda-2`)
        }
}
