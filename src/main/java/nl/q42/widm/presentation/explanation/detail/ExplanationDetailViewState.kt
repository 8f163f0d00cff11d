/*
 * Screen state for explanation detail. By default it has the EMPTY type, no dialog and no loading.
 */
package nl.q42.widm.presentation.explanation.detail

import nl.q42.widm.core.presentation.DialogData

data class ExplanationDetailViewState(
    val explanationType: ExplanationType = ExplanationType.EMPTY,
    val dialog: DialogData? = null,
    val isLoading: Boolean = false
)
