/*
 * Holds a snackbar's message, action label and duration, plus an error flag that SnackBar reads to
 * choose its colours and what its button does.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import java.util.UUID

class WidmSnackBarVisuals(
    override val message: String,
    override val actionLabel: String? = "",
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    override val withDismissAction: Boolean = false,
    val isError: Boolean,

    id: String = UUID.randomUUID().toString()
) : SnackbarVisuals
