/*
 * Trims the string and collapses runs of spaces, so " a   b " becomes "a b".
 */
package nl.q42.widm.domain.validator

fun String.normalizeWhitespace(): String {
    var out = this.trim()

    while (out.contains("  ")) {
        out = out.replace("  ", " ")
    }

    return out
}
