/*
 * Pairs a selection key of any type with its display text.
 */
package nl.q42.widm.ui.composables.dropdown

data class DropDownMenuOption(
    val key: Any,
    val displayValue: String
)
