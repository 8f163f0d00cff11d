/*
 * Fallback dialog strings, accepted only as resource strings; title, message and confirm button
 * are exposed as the broader ViewStateString type.
 */
package nl.q42.widm.core.presentation

import nl.q42.widm.ui.resources.ViewStateString

private typealias Res = ViewStateString.Res

open class DialogDefaults(
    title: Res,
    message: Res,
    val networkErrorMessage: Res,
    confirmButton: Res,
) {
    val title: ViewStateString = title
    val message: ViewStateString = message
    val confirmButton: ViewStateString = confirmButton
}
