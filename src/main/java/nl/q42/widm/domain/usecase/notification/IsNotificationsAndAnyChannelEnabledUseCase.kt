/*
 * Returns true only when app notifications are enabled and at least one channel has an importance
 * other than IMPORTANCE_NONE.
 */
package nl.q42.widm.domain.usecase.notification

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat

class IsNotificationsAndAnyChannelEnabledUseCase(
    private val notificationManagerCompat: NotificationManagerCompat,
) {

    /**
     * Skips reading channels when notifications are off; with zero channels, any() gives false, so
     * the result is false.
     */
    operator fun invoke(): Boolean = if (!notificationManagerCompat.areNotificationsEnabled()) {
        false
    } else {
        val channels = notificationManagerCompat.notificationChannels
        channels.any { it.importance != NotificationManager.IMPORTANCE_NONE }
    }
}
