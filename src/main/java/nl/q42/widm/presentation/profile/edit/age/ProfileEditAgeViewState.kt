/*
 * Immutable screen snapshot; options hold -1 followed by 6 through 90, which makes 86 entries.
 */
package nl.q42.widm.presentation.profile.edit.age

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class ProfileEditAgeViewState(
    val selectedAge: Int? = null,
    val isLoading: Boolean = false,
    val isOptionsListExpanded: Boolean = false,
    val options: ImmutableList<Int> = (listOf(-1) + (6..90)).toImmutableList()
)
