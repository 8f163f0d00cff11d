package nl.q42.widm.ui.resources

/**
 * Wraps the receiver unchanged; an empty string gives a value equal to EMPTY.
 */
val String.toRaw get() =
    ViewStateString.Raw(this)
