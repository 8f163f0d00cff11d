/*
 * Sealed text value for view state: a raw string or a string resource given by id, by name with a
 * fallback, or as a plural.
 */
package nl.q42.widm.ui.resources

sealed class ViewStateString {
    companion object {
        val EMPTY = Raw("")
    }

    data class Raw(val value: String): ViewStateString()

    data class Res(val stringRes: Int, val formatArgs: List<Any> = emptyList()): ViewStateString()

    // String resource referenced by its name, with a fallback string.
    data class ResName(val stringResName: String, val fallback: ViewStateString): ViewStateString()

    /**
     * formatArgs defaults to the count alone, so PluralRes(id, 3) formats with 3 unless other
     * arguments are passed.
     */
    data class PluralRes(val pluralRes: Int, val count: Int, val formatArgs: List<Any> = listOf(count)): ViewStateString()
}
