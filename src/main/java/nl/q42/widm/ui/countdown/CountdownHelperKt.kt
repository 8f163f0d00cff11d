/*
 * Turns a count of seconds into countdown text: a days-plus-clock string in one of two layouts, a
 * short label naming one whole unit, or a plain clock whose hours do not wrap at a day.
 */
package nl.q42.widm.ui.countdown

import java.util.Locale

fun formatCountdown(timeLeftSeconds: Long, notTouchMode: Boolean): String {
    // Each part comes from integer division and remainders, so 90061 seconds gives 1 day, 1 hour,
    // 1 minute and 1 second, which is "1 dag • 01:01:01" when notTouchMode is set.
    val days = timeLeftSeconds / 60 / 60 / 24
        val dagen = if (days == 1L) "dag" else "dagen"

    return if (notTouchMode) {
        String.format(Locale.getDefault(), "%d $dagen • %02d:%02d:%02d", 
            days,
            timeLeftSeconds % (60 * 60 * 24) / 60 / 60,
            timeLeftSeconds % (60 * 60) / 60,
            timeLeftSeconds % (60)
        )
    } else {
        String.format(Locale.getDefault(), "%dd : %02du : %02dm : %02ds", 
            days,
            timeLeftSeconds % (60 * 60 * 24) / 60 / 60,
            timeLeftSeconds % (60 * 60) / 60,
            timeLeftSeconds % (60)
        )
    }
}

fun describeCountdown(timeLeftSeconds: Long): String {
    val timeValue = if (timeLeftSeconds == 0L) {
        "De tijd is om"
    } else {
        StringBuilder().apply {
            when {
                timeLeftSeconds in 1..59 -> {
                    append(timeLeftSeconds)
                    append(" seconden")
                }
                timeLeftSeconds in 60..3599 -> {
                    val minutes = timeLeftSeconds % (60 * 60) / 60
                    append(minutes)
                    append(" minuten")
                }
                // The hours range includes 86400, so exactly one day reads "24 uur"; from 86401
                // on, the count is cut down to whole days, and inside this range 7199 seconds
                // gives "1 uur".
                timeLeftSeconds in 3600..86400 -> {
                    val hours = timeLeftSeconds / 60 / 60
                    append(hours)
                    append(" uur")
                }
                else -> {
                    val days = timeLeftSeconds / 60 / 60 / 24
                    append(days)
                    append(" dagen")
                }
            }
        }.toString()
    }

    return "Aftelklok: $timeValue"
}

/**
 * Hours are not taken modulo a day, so 90061 seconds gives "25:01:01".
 */
fun formatClock(timeSeconds: Long): String {
    return String.format(Locale.getDefault(), "%02d:%02d:%02d",
        timeSeconds / 60 / 60,
        (timeSeconds % (60 * 60)) / 60,
        (timeSeconds % 60)
    )
}
