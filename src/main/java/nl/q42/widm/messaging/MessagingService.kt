/*
 * Receives Firebase Cloud Messaging callbacks and turns each non-empty message into a system
 * notification that opens MainActivity, with a deep-link URI taken from the data payload when one
 * is present. Fields from the notification block take precedence over data keys, and the app name
 * is the last fallback for the title. New tokens go to SetFCMTokenUseCase, launched on the
 * injected application scope so the callback does not wait for it. Hilt fills the lateinit fields
 * before any callback runs.
 */
package nl.q42.widm.messaging

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.MainActivity
import nl.q42.widm.domain.usecase.fcm.SetFCMTokenUseCase
import nl.q42.widm.ui.theme.appColors

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var setFCMTokenUseCase: SetFCMTokenUseCase

    @Inject
    lateinit var notificationBuilder: NotificationBuilder

    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    @Inject
    lateinit var notificationChannelBuilder: NotificationChannelBuilder

    @Inject
    lateinit var applicationScope: CoroutineScope

    /**
     * Only logged; nothing here re-fetches the missed messages.
     */
    override fun onDeletedMessages() {
        // deleted messages on server
        Napier.e {
            "Device hasn't connected to FCM in more than a month or there are too many messages (>100) pending to be delivered to this device"
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification

        Napier.i {
            "Message received with notification: " +
                "${ notification?.let { "title:" + it.title + " - body:" + it.body } } " +
                "- channel: ${notification?.channelId} " +
                "- data payload: ${remoteMessage.data}"
        }

        // Messages with neither a notification block nor data are dropped before any channel or
        // notification is created.
        if (notification == null && remoteMessage.data.isEmpty()) {
            Napier.d { "Received an empty Firebase message (no notification and no data)" }
            return
        }

        // Runs on every message so the channel exists before posting; on Android 8 and later, a
        // notification sent to a missing channel is not shown.
        notificationChannelBuilder.createChannel()

        val context = notificationBuilder.application
        // Example: a data-only message with a title of "Hi" yields "Hi"; with no title anywhere,
        // the app name is used.
        val title: String = notification?.title
            ?: remoteMessage.data["title"]
            ?: context.getString(R.string.app_name)

        // May stay null, and then the notification has no text.
        val body: String? = notification?.body
            ?: remoteMessage.data["body"]

        // A parse failure is logged and treated as no URL, so tapping still opens the app.
        val uri: Uri? = remoteMessage.data["url"]?.let {
            try {
                it.toUri()
            } catch (e: Exception) {
                Napier.d(e) { "Error parsing uri from notification: $it" }
                null
            }
        }

        val intent: Intent = Intent(context, MainActivity::class.java).apply {
            uri?.let {
                data = it
            }
        }
        Napier.i {
            "createPendingIntent: $uri"
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal (same activity
        // and data) share one PendingIntent, updated to this intent; FLAG_IMMUTABLE is required
        // when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Uses the same channel id string that createChannel registers.
        val androidNotification = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(appColors.accent.toArgb())
            .setContentIntent(pendingIntent)
            .build()

        if (notificationManagerCompat.areNotificationsEnabled()) {
            // The notification's hash code serves as the id, so each message normally gets its own
            // entry instead of replacing the previous one.
            notificationManagerCompat.notify(androidNotification.hashCode(), androidNotification)
        } else {
            // Without permission, the message is only logged and is not kept for later display.
            Napier.e { "Received notification, but no permission to display it." }
        }
    }

    override fun onNewToken(newToken: String) {
        Napier.i { "onNewToken: $newToken" }
        applicationScope.launch {
            setFCMTokenUseCase(newToken)
        }
    }
}
