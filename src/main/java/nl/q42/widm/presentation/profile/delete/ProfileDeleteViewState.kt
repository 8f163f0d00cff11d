/*
 * Holds the deletion screen's optional error dialog and loading flag.
 */
package nl.q42.widm.presentation.profile.delete

import nl.q42.widm.core.presentation.DialogData

internal data class ProfileDeleteViewState(
    val dialog: DialogData? = null,
    val isLoading: Boolean = false
)
