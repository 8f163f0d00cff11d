/*
 * Content of a dialog in which only the description is required; tag carries an arbitrary value
 * and defaults to Unit.
 */
package nl.q42.widm.core.presentation

import nl.q42.widm.ui.resources.ViewStateString

data class DialogData(
    val title: ViewStateString? = null,
    val description: ViewStateString,
    val confirmButton: ViewStateString? = null,
    val dismissButton: ViewStateString? = null,
    val tag: Any = Unit,
) {
    companion object
}
