/*
 * Holds the styleguide start screen's optional dialog and loading flag, both empty by default.
 */
package nl.q42.widm.presentation.styleguide.start

import nl.q42.widm.core.presentation.DialogData

internal data class StyleguideStartViewState(
    val dialog: DialogData? = null,
    val isLoading: Boolean = false
)
