package nl.q42.widm.ui.resources

import androidx.annotation.StringRes

/**
 * Wraps the receiver unchanged; an empty string gives a value equal to EMPTY.
 */
val String.toRaw get() =
    ViewStateString.Raw(this)

/** The string resource [id] as a view-state string. */
fun rsm(@StringRes id: Int): ViewStateString = ViewStateString.Res(id)
