/*
 * Describes one snackbar, with a random UUID as its id by default, so two otherwise equal specs
 * compare unequal.
 */
package nl.q42.widm.core.presentation

import java.util.UUID
import nl.q42.widm.ui.resources.ViewStateString

data class SnackBarSpec(
    val message: ViewStateString,
    val actionLabel: String?,
    val withDismissAction: Boolean,
    val isError: Boolean,
    val id: String = UUID.randomUUID().toString(),
) {
    /**
     * Short form with no action label and no dismiss action.
     */
    constructor(message: ViewStateString, isError: Boolean) : this(
        message = message,
        actionLabel = null,
        withDismissAction = false,
        isError = isError,
    )
}
