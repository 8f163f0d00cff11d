/*
 * Adapts the generic dropdown to ages. Each Int becomes an option keyed by itself, with localized
 * text for the special values. Picked keys are checked to be Int before they reach the caller.
 */
package nl.q42.widm.ui.composables.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import okhttp3.internal.toImmutableList

/**
 * The displayed option is rebuilt from selectedAge on each composition, so the text follows the
 * caller's state. Keys that are not Int are dropped silently.
 */
@Composable
fun AgeDropDownMenu(
    options: List<Int>,
    selectedAge: Int?,
    isExpanded: Boolean,
    onAgeChange: (Int) -> Unit,
    onDropdownExpandedChange: (Boolean) -> Unit
) = DropDownMenu(
    selectedAge?.createAgeOption(),
    { if (it is Int) onAgeChange(it) },
    isExpanded,
    onDropdownExpandedChange,
    stringResource(R.string.formfield_age_placeholder),
    stringResource(R.string.formfield_age_label),
    options.map { it.createAgeOption() }.toImmutableList()
)

// -1 stands for "won't say", 90 for "90 or older"
@Composable
fun Int.createAgeOption() = DropDownMenuOption(
    this, when (this) {
        -1 -> stringResource(R.string.formfield_age_option_wont_say)
        // Both special values keep their Int as the key, so a pick reports -1 or 90 like any other
        // age.
        90 -> stringResource(R.string.formfield_age_option_90_plus)
        else -> "$this"
    }
)
