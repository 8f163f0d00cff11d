/*
 * Renders a read-only input field anchored to a popup list of options. The caller owns both the
 * selected value and the expanded flag, and gets requests to change them through the two
 * callbacks. Choosing an item only reports its key, so closing the menu after a pick is left to
 * the caller.
 */
package nl.q42.widm.ui.composables.dropdown

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * ExposedDropdownMenuBox and its anchor modifiers are experimental Material3 API, which requires
 * this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropDownMenu(
    value: DropDownMenuOption?,
    onValueChange: (Any) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    placeholder: String,
    label: String,
    options: List<DropDownMenuOption>
) = ExposedDropdownMenuBox(
    expanded = expanded,
    onExpandedChange = onExpandedChange,
) {
    // menuAnchor ties the popup's position to this field. readOnly blocks typing, so the text
    // changes only through item picks, and a null value shows an empty string.
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(),
        value = value?.displayValue ?: "",
        onValueChange = onValueChange,
        placeholder = placeholder,
        label = label,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        readOnly = true
    )

    // exposedDropdownSize(true) makes the menu match the anchor's width. A dismiss, such as a tap
    // outside, asks the caller to collapse.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier.exposedDropdownSize(true)
    ) {
        // Each item reports its raw key, not its text. An empty options list opens a menu with no
        // entries.
        options.forEach { option ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = option.displayValue,
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.bodyLarge,
                    )
                },
                onClick = { onValueChange(option.key) }
            )
        }
    }
}
