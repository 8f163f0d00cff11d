/*
 * Immutable snapshot of the screen, where options defaults to every Gender value and a null
 * selectedGender means nothing is chosen yet.
 */
package nl.q42.widm.presentation.profile.edit.gender

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.q42.widm.domain.model.Gender

data class ProfileEditGenderViewState(
    val selectedGender: Gender? = null,
    val isLoading: Boolean = false,
    val isOptionsListExpanded: Boolean = false,
    val options: ImmutableList<Gender> = Gender.values().toList().toImmutableList(),
)
