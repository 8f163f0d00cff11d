/*
 * Tells whether the app's notifications are enabled at all, without checking any individual
 * channel.
 */
package nl.q42.widm.domain.usecase.notification

import androidx.core.app.NotificationManagerCompat

class IsNotificationsEnabledUseCase(
    private val notificationManagerCompat: NotificationManagerCompat,
) {

    operator fun invoke(): Boolean {
        return notificationManagerCompat.areNotificationsEnabled()
    }
}
