package nl.q42.widm

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Firebase's Remote Config servers, which can't be reached here: a fetch succeeds and
 * brings nothing new, so the active values are the defaults, those of the app's defaults xml or
 * those a run sets with setDefaultsAsync.
 */
@Implements(FirebaseRemoteConfig::class)
class RemoteConfigStandIn {
    @Implementation
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)
}
