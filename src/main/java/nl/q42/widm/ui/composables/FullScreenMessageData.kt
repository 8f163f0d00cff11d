/*
 * Holds the texts and display options for a full-screen message. Only title, message,
 * dismissButtonLabel and tag have no defaults.
 */
package nl.q42.widm.ui.composables

import nl.q42.widm.ui.resources.ViewStateString

data class FullScreenMessageData constructor(
    val title: ViewStateString,
    val message: ViewStateString,
    val dismissButtonLabel: ViewStateString,
    val secondaryButtonLabel: ViewStateString? = null,
    val autoDismissOnButtonClick: Boolean = true,
    val isVerticallyBiased: Boolean = false,
    val fadeIn: Boolean = true,
    val tag: Any
)
