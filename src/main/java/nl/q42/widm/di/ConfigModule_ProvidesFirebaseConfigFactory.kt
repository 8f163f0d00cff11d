/*
 * Builds a FirebaseRemoteConfig instance with bundled defaults and a 60-second minimum fetch
 * interval.
 */
package nl.q42.widm.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.internal.Factory
import nl.avro.demol.R

class ConfigModule_ProvidesFirebaseConfigFactory : Factory<FirebaseRemoteConfig> {
    /**
     * The module argument is never read, so null is passed.
     */
    override fun get(): FirebaseRemoteConfig = providesFirebaseConfig(null)

    companion object {
        @JvmStatic
        fun providesFirebaseConfig(module: ConfigModule?): FirebaseRemoteConfig {
            val config = FirebaseRemoteConfig.getInstance()
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 60
            }
            // Neither async call is awaited, so the instance may be returned before its defaults
            // and settings take effect.
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            config.setConfigSettingsAsync(configSettings)
            return config
        }
    }
}
