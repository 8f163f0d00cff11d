/*
 * Maps each Gender value to its form-field option label resource; the exhaustive when stops
 * compiling if a Gender value goes unmapped.
 */
package nl.q42.widm.ui.strings

import androidx.annotation.StringRes
import nl.avro.demol.R
import nl.q42.widm.domain.model.Gender

@StringRes
fun Gender.toStringRes(): Int = when (this) {
    Gender.WONT_SAY -> R.string.formfield_gender_option_wontSay
    Gender.MALE -> R.string.formfield_gender_option_male
    Gender.FEMALE -> R.string.formfield_gender_option_female
    Gender.OTHER -> R.string.formfield_gender_option_other
}
