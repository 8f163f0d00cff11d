package nl.q42.widm.core.utils

import java.time.Instant

object TimeUtils {
    /**
     * Calculates the time difference between the current time and the specified target time in
     * seconds.
     *
     * @param targetEpochSeconds The epoch time in seconds to count to.
     * @return The time difference in seconds, or 0 if targetEpochSeconds is in the past.
     */
    fun secondsUntilNow(targetEpochSeconds: Long): Long {
        val instant = Instant.now()
        return secondsUntil(targetEpochSeconds, instant)
    }

    /**
     * Calculates the time difference between the given instant and the specified target time in
     * seconds.
     *
     * @param targetEpochSeconds The epoch time in seconds to count to.
     * @param instant The time instant to count from.
     * @return The time difference in seconds, or 0 if targetEpochSeconds lies before instant.
     */
    fun secondsUntil(targetEpochSeconds: Long, instant: Instant): Long {
        // epochSecond drops the fraction of a second, so at 10.9 s with target 20 this gives 10
        // rather than 9.1.
        val differenceInSeconds = targetEpochSeconds - instant.epochSecond
        // Clamped so a past target never gives a negative count; target 100 at 130 gives 0.
        return if (differenceInSeconds >= 0) differenceInSeconds else 0
    }
}
