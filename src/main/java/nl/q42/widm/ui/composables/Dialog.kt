/*
 * Shows a DialogData as a Material3 AlertDialog, resolving its title, description and button
 * labels to strings during composition. Button clicks and dismiss requests hand back only the
 * dialog's tag, so one pair of callbacks can serve many dialogs and tell them apart by tag. An
 * optional composable slot can add content below the description or stand in for it. Two previews
 * render sample dialogs inside WidmPreview.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.DialogId
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.resources.rsm
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Renders DialogData as an AlertDialog. Both the dismiss button and an outside tap or back press
 * report onDialogDismissed with the same tag, so callers cannot tell them apart.
 */
@Composable
fun Dialog(
    dialog: DialogData,
    onDialogDismissed: (Any) -> Unit,
    onDialogConfirmed: (Any) -> Unit,
    extraDescriptionContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Copying the property into a local val lets the null checks below smart-cast it to non-null
    // inside the text lambdas.
    val description = dialog.description
    AlertDialog(
        onDismissRequest = {
            onDialogDismissed(dialog.tag)
        },
        title = dialog.title?.let { { Text(it.resolveString()) } },
        text = when {
            // No description and no extra content: no text slot at all
            (description == null && extraDescriptionContent == null) -> null
            // Plain text alert
            (description != null && extraDescriptionContent == null) -> ({ Text(description.resolveString()) })
            // No text alert, content is drawn in body
            (description == null && extraDescriptionContent != null) -> ({ Column { extraDescriptionContent() } })
            // Text alert with extra content
            (description != null && extraDescriptionContent != null) -> ({
                // The Column stacks the description above the extra content, which is drawn in the
                // caller's ColumnScope.
                Column {
                    Text(description.resolveString())
                    // The 16 dp gap is added only when both a description and extra content are
                    // present.
                    Spacer(Modifier.height(16.dp))
                    extraDescriptionContent()
                }
            })
            else -> {
                // The four branches above cover every null combination, so this branch is never
                // reached; the compiler cannot prove that for boolean conditions, so an else is
                // still required.
                debugFatal("Could not create text content for dialog descr: $description, extra: $extraDescriptionContent")
                null
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onDialogConfirmed(dialog.tag)
                }
            ) {
                // With no confirm label, the default string resource is used, so the confirm
                // button is always shown.
                Text(dialog.confirmButton?.resolveString()
                    ?: stringResource(R.string.dialog_defaultOk))
            }
        },
        dismissButton = dialog.dismissButton?.let { {
            // This button exists only when dismissButton is set; without it the dialog can still
            // be dismissed through onDismissRequest.
            TextButton(
                onClick = {
                    onDialogDismissed(dialog.tag)
                }
            ) {
                Text(it.resolveString())
            }
        } }
    )
}

/**
 * Uses the same string resource for every slot to show the layout with all four filled.
 */
@Preview
@Composable
private fun DialogPreview() {
    WidmPreview {
        Dialog(
            dialog = DialogData(
                tag = DialogId("dialogpreview_simple"),
                title = rsm(R.string.dialog_defaultOk),
                description = rsm(R.string.dialog_defaultOk),
                confirmButton = rsm(R.string.dialog_defaultOk),
                dismissButton = rsm(R.string.dialog_defaultOk),
            ),
            onDialogDismissed = {},
            onDialogConfirmed = {},
        )
    }
}

/**
 * Passes no extra content, so only the plain-text description branch is rendered.
 */
@Preview
@Composable
private fun DialogWithInputPreview() {
    WidmPreview {
        Dialog(
            dialog = DialogData(
                tag = DialogId("dialogpreview_errorVersionTooOld"),
                title = rsm(R.string.error_versionTooOld_title),
                description = rsm(R.string.error_versionTooOld_description),
                confirmButton = rsm(R.string.error_versionTooOld_updateNow),
                dismissButton = rsm(R.string.error_versionTooOld_decideLater),
            ),
            onDialogDismissed = {},
            onDialogConfirmed = {},
        )
    }
}
