/*
 * Fallback snackbar messages, accepted as resource strings and exposed as ViewStateString for
 * SnackBarSpec.
 */
package nl.q42.widm.core.presentation

import nl.q42.widm.ui.resources.ViewStateString

open class SnackBarDefaults(
    defaultMessage: ViewStateString.Res,
    networkErrorMessage: ViewStateString.Res,
) {
    val defaultMessage: ViewStateString = defaultMessage
    val networkErrorMessage: ViewStateString = networkErrorMessage
}
