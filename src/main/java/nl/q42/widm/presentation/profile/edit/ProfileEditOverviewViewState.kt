/*
 * Immutable snapshot of the overview screen; its defaults describe the screen before any profile
 * arrives, not loading and with the password field hidden.
 */
package nl.q42.widm.presentation.profile.edit

import nl.q42.widm.domain.model.Gender
import nl.q42.widm.ui.resources.ViewStateString

data class ProfileEditOverviewViewState(
    val isLoading: Boolean = false,
    val displayName: String? = null,
    val emailTitle: ViewStateString? = null,
    val emailValue: String? = null,
    val age: Int? = null,
    val gender: Gender? = null,
    val showPasswordField: Boolean = false,
)
