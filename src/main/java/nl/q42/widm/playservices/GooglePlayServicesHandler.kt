/*
 * Checks whether Google Play Services is usable at the required version, and blocks the activity
 * if not. Statuses that an install or update can resolve start that flow: success recreates the
 * activity so the check runs again, and failure finishes it. Any other status shows a long toast
 * and finishes the activity.
 */
package nl.q42.widm.playservices

import android.app.Activity
import android.widget.Toast

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import io.github.aakira.napier.Napier

/**
 * Returns true only on SUCCESS; on false the activity is already finishing or about to be
 * recreated, so callers should stop their setup.
 */
fun Activity.checkGooglePlayServicesAvailable(): Boolean {
    val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        this,
        GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    )
    if (status != ConnectionResult.SUCCESS) {
        // These errors can be resolved by installing or updating Google Play Services
        if (status == ConnectionResult.SERVICE_MISSING
            || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            || status == ConnectionResult.SERVICE_DISABLED
            || status == ConnectionResult.SERVICE_INVALID
        ) {
            GoogleApiAvailability.getInstance()
                .makeGooglePlayServicesAvailable(this)
                .addOnFailureListener { finish() }
                .addOnSuccessListener {
                    // Recreate to check the availability again after the update
                    recreate()
                }
        } else {
            Napier.d { "This device is not supported. Google Play Services is needed." }
            Toast.makeText(
                this,
                "This device is not supported. Google Play Services is needed.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
        return false
    }
    return true
}
