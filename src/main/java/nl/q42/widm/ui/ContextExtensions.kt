package nl.q42.widm.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import io.github.aakira.napier.Napier

/** Opens [uri] outside the app, in the browser or the app that handles such links. */
fun Context.openExternalBrowser(uri: Uri) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Napier.w(e) { "No app to open $uri" }
    }
}

fun Context.openUrl(url: String) = openExternalBrowser(Uri.parse(url))

/** Hands a link from web content (a social media, map or mail link) to the app that handles it. */
fun Context.startSocialMediaIntent(uri: Uri) = openExternalBrowser(uri)

/**
 * Asks for the notification permission through [launcher]; from Android 13 on, where the
 * permission exists.
 */
fun ComponentActivity.requestNotificationPermission(launcher: ActivityResultLauncher<String>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
