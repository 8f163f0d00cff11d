/*
 * Holds the entered display name, the upload-in-progress flag and the name-validation error flag.
 */
package nl.q42.widm.presentation.profilecompletion.start

data class ProfileCompletionStartViewState(
    val displayName: String = "",
    val isLoading: Boolean = false,
    val isDisplayNameError: Boolean = false,
)
