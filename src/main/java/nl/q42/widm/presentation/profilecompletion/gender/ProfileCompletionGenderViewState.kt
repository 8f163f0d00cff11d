/*
 * Holds the gender screen's UI state; genderOptions lists every Gender constant in declaration
 * order, and a null selectedGender means no choice yet.
 */
package nl.q42.widm.presentation.profilecompletion.gender

import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.Gender

data class ProfileCompletionGenderViewState(
    val selectedGender: Gender? = null,
    val isLoading: Boolean = false,
    val isGenderExpanded: Boolean = false,
    val dialog: DialogData? = null,
    val genderOptions: List<Gender> = Gender.values().toList(),
)
