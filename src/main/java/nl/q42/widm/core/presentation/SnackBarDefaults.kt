package nl.q42.widm.core.presentation

import nl.q42.widm.ui.resources.ViewStateString

private typealias Res = ViewStateString.Res

/**
 * Takes only Res values but exposes them as ViewStateString.
 */
open class SnackBarDefaults(
    defaultMessage: Res,
    networkErrorMessage: Res,
) {
    val defaultMessage: ViewStateString = defaultMessage
    val networkErrorMessage: ViewStateString = networkErrorMessage
}
