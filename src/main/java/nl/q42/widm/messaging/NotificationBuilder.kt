/*
 * Holds the Application that MessagingService uses as its notification Context.
 */
package nl.q42.widm.messaging

import android.app.Application

class NotificationBuilder(val application: Application)
