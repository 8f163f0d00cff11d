/*
 * Turns an ActionResult error into dialog content or a snackbar spec. Both functions use the same
 * precedence: Cancelled yields null, so nothing is shown. An error code builds resource names from
 * that code, with the matching default passed as the second argument. A NetworkError swaps in the
 * network message, and any other error uses the defaults unchanged.
 */
package nl.q42.widm.core.presentation

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

fun ActionResult.Error.toDialogData(defaults: ErrorDialogDefaults, tag: Any = Unit): DialogData? =
    DialogData(
        title = defaults.title,
        description = defaults.message,
        confirmButton = defaults.confirmButton,
        tag = tag,
    ).let {
        when {
            this is ActionResult.Error.Cancelled -> null
            // Code is checked before NetworkError, so a network error that has a code gets the
            // code-based names.
            code != null -> {
                // A code of 42 gives errors_42_title, errors_42_message and
                // errors_42_confirmButton.
                val prefix = "errors_${code}_"
                DialogData(
                    title = ViewStateString.ResName("${prefix}title", defaults.title),
                    description = ViewStateString.ResName("${prefix}message", defaults.message),
                    confirmButton = ViewStateString.ResName("${prefix}confirmButton", defaults.confirmButton),
                    tag = tag,
                )
            }
            this is ActionResult.Error.NetworkError -> it.copy(description = defaults.networkErrorMessage)

            else -> it // Not detailed
        }
    }

fun ActionResult.Error.toSnackBarSpec(defaults: SnackBarDefaults): SnackBarSpec? =
    SnackBarSpec(defaults.defaultMessage, true).let {
        when {
            this is ActionResult.Error.Cancelled -> null
            code != null -> {
                val prefix = "errors_${code}_"
                val name = "${prefix}message"
                it.copy(message = ViewStateString.ResName(name, defaults.defaultMessage))
            }
            this is ActionResult.Error.NetworkError -> it.copy(message = defaults.networkErrorMessage)

            else -> it // Not detailed
        }
    }
