/*
 * Applies the transformer only when predicate is true, otherwise returns the receiver unchanged.
 */
package nl.q42.widm.ui.compose.modifiers

import androidx.compose.ui.Modifier

inline fun Modifier.optionalModifier(predicate: Boolean, transformer: Modifier.() -> Modifier) = if (predicate) transformer() else this
