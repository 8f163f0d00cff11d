/*
 * Formats an Int with Dutch digit grouping, so 1234567 becomes "1.234.567".
 */
package nl.q42.widm.core.utils

import java.util.Locale

internal fun Int.formatNumber(): kotlin.String {
    return "%,d".format(Locale("nl", "NL"), this)
}
