/*
 * Adapts a gender choice to the generic dropdown by turning each Gender into an option labelled
 * with its localized string, and passes picks back only when they are Gender values. The caller
 * holds the expanded state, and this composable toggles it only through the callback.
 */
package nl.q42.widm.ui.composables.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.ui.strings.toStringRes

@Composable
fun GenderDropDownMenu(
    genderOptions: List<Gender>,
    selectedGender: Gender?,
    isGenderExpanded: Boolean,
    onGenderChange: (Gender) -> Unit,
    onGenderDropdownExpandedChange: (Boolean) -> Unit
) {
    // A null selectedGender passes a null value to DropDownMenu instead of an option.
    val selectedOption = selectedGender?.let { gender ->
        DropDownMenuOption(gender, stringResource(gender.toStringRes()))
    }

    DropDownMenu(
        value = selectedOption,
        // Options are untyped; only forward values that are genders
        onValueChange = { if (it is Gender) onGenderChange(it) },
        expanded = isGenderExpanded,
        onExpandedChange = onGenderDropdownExpandedChange,
        placeholder = stringResource(R.string.formfield_gender_placeholder),
        label = stringResource(R.string.formfield_gender_label),
        options = genderOptions.map { gender ->
            DropDownMenuOption(gender, stringResource(gender.toStringRes()))
        },
    )
}
