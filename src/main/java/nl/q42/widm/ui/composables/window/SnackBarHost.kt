/*
 * Draws snackbars from a SnackbarHostState using the app's theme colours and typography.
 * SnackBarHost passes each SnackbarData the host shows to SnackBar. SnackBar reads the error flag
 * from WidmSnackBarVisuals to choose the container colour and to decide whether its button
 * dismisses the snackbar or performs its action. The two preview functions give SnackBar fixed
 * data whose dismiss and performAction do nothing.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun SnackBarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState) {
        SnackBar(it)
    }
}

@Composable
fun SnackBar(data: SnackbarData) {
    // Visuals of any other SnackbarVisuals type give null here, so they are drawn as non-error
    // snackbars.
    val visuals = data.visuals as? WidmSnackBarVisuals
    val isError = visuals?.isError ?: false

    val colors = LocalAppColors.current
    val buttonColors = ButtonDefaults.textButtonColors(
        contentColor = colors.snackbarContent
    )

    // Only the background switches to the error colour; the text and button keep the snackbar
    // content colour in both cases.
    val snackbarContainerColor = if (!isError) {
        colors.snackbarBackground
    } else {
        colors.error
    }

    val snackbarContentColor = colors.snackbarContent

    Snackbar(
        modifier = Modifier.padding(Dimens.snackbarPadding),
        containerColor = snackbarContainerColor,
        contentColor = snackbarContentColor,
        action = {
            // Error snackbars are only dismissed; others trigger their action
            TextButton(
                onClick = {
                    if (isError) {
                        data.dismiss()
                    } else {
                        data.performAction()
                    }
                },
                colors = buttonColors
            ) {
                // A null action label shows an empty button rather than removing it, since the
                // action slot is always filled.
                Text(
                    data.visuals.actionLabel ?: "",
                    style = LocalAppTypography.current.bodyMedium
                )
            }
        }
    ) {
        Text(data.visuals.message, style = LocalAppTypography.current.bodyMedium)
    }
}

@Composable
fun SnackBarPreview() {
    val data = object : SnackbarData {
        override val visuals: SnackbarVisuals
            get() = WidmSnackBarVisuals("This is a snackbar", actionLabel = "Action", isError = false)

        override fun dismiss() {}
        override fun performAction() {}

    }
    WidmPreview {
        SnackBar(data)
    }
}

@Composable
fun SnackBarPreviewError() {
    val data = object : SnackbarData {
        override val visuals: SnackbarVisuals
            get() = WidmSnackBarVisuals("This is an error snackbar with very long text", isError = true)

        override fun dismiss() {}
        override fun performAction() {}

    }
    WidmPreview {
        SnackBar(data)
    }
}
