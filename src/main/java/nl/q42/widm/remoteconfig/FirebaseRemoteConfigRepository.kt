/*
 * Reads two remote config flags: the app counts as supported while the remote minimum version code
 * is at most 450029.
 */
package nl.q42.widm.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseRemoteConfigRepository(val remoteConfig: FirebaseRemoteConfig) {

    fun isAppVersionSupported(): Boolean {
        return remoteConfig.getLong("adroid_min_supported_app_version_code") <= 450029L
    }

    fun shouldBlockThanksScreen(): Boolean {
        return remoteConfig.getBoolean("block_app_with_thanks_for_playing_screen")
    }
}
