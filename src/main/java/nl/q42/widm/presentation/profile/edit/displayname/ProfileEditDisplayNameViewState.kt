/*
 * Immutable snapshot of the edit-name screen's text, loading and error flags.
 */
package nl.q42.widm.presentation.profile.edit.displayname

data class ProfileEditDisplayNameViewState(
    val displayName: String = "",
    val isLoading: Boolean = false,
    val isDisplayNameError: Boolean = false,
)
