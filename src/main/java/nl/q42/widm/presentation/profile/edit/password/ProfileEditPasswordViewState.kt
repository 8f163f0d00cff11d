/*
 * Holds the change-password form's input, loading flag and new-password error, which screens read
 * through hasNewPasswordError.
 */
package nl.q42.widm.presentation.profile.edit.password

internal data class ProfileEditPasswordViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val oldPassword: String? = null,
    val newPassword: String? = null,
    private val isNewPasswordError: Boolean = false,
) {
    val hasNewPasswordError: Boolean = isNewPasswordError
}
