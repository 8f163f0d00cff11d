/*
 * Registers the app's default notification channel with default importance, accent-colored lights
 * and public lockscreen visibility. Registering an existing id again leaves the channel in place,
 * so repeated calls are harmless.
 */
package nl.q42.widm.messaging

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import nl.avro.demol.R
import nl.q42.widm.ui.theme.appColors

class NotificationChannelBuilder(
    private val application: Application,
) {
    fun createChannel() {
        val context = application
        // If there is no NotificationManager, the method returns quietly and no channel is
        // created.
        val notificationManager: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) return

        val name = context.getString(R.string.default_notification_channel_name)
        val descriptionText = context.getString(R.string.default_notification_channel_id)
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // descriptionText is passed as the channel id, which matches the id MessagingService posts
        // to.
        NotificationChannel(descriptionText, name, importance).apply {
            enableLights(true)
            lightColor = appColors.accent.toArgb()
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }.also {
            notificationManager.createNotificationChannel(it)
        }
    }
}
