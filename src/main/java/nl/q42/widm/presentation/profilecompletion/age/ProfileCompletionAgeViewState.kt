/*
 * Holds the age screen's UI state; ageOptions begins with -1, followed by the ages 6 through 90,
 * for 86 entries in all.
 */
package nl.q42.widm.presentation.profilecompletion.age

import nl.q42.widm.core.presentation.DialogData

data class ProfileCompletionAgeViewState(
  val selectedAge: Int? = null,
  val isLoading: Boolean = false,
  val isAgeExpanded: Boolean = false,
  val dialog: DialogData? = null,
  val ageOptions: List<Int> = listOf(-1) + (6..90).toList()
)
