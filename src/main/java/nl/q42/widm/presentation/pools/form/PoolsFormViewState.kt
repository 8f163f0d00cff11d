/*
 * Holds the pool form's display name plus loading and name-error flags, all blank by default.
 */
package nl.q42.widm.presentation.pools.form

data class PoolsFormViewState(
    val displayName: String = "",
    val isLoading: Boolean = false,
    val isDisplayNameError: Boolean = false
)
