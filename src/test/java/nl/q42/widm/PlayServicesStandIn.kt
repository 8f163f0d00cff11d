package nl.q42.widm

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Google Play services, which Robolectric has no copy of: it reports
 * them as present, as on a phone that has them. Set [status] to try the other answers.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesStandIn {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = status

    companion object {
        var status = ConnectionResult.SUCCESS
    }
}
