/*
 * Stand-in for the Piano analytics SDK (io.piano.android.analytics, served by no registry here),
 * written from the calls in the app's piano/ wrapper, whose member names it keeps. It sends
 * nothing anywhere: each event it is given is recorded to the log under the tag "PianoAnalytics".
 */
package io.piano.android.analytics

import android.content.Context
import android.util.Log
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode

class Configuration private constructor(val collectDomain: String, val site: Int, val privacyMode: PrivacyMode) {
    class Builder {
        private var collectDomain = ""
        private var site = 0
        private var privacyMode = PrivacyMode.m

        /** Seconds between sends of stored events. */
        var l = 0

        fun collectDomain(domain: String) = apply { collectDomain = domain }
        fun site(site: Int) = apply { this.site = site }
        fun defaultPrivacyMode(mode: PrivacyMode) = apply { privacyMode = mode }
        fun build() = Configuration(collectDomain, site, privacyMode)
    }
}

object PlainDataEncoder

class PianoAnalytics internal constructor(private val configuration: Configuration) {
    fun sendEvents(vararg events: Event) {
        events.forEach { event ->
            Log.i("PianoAnalytics", "site=${configuration.site} ${event.a} ${event.b.joinToString { "${it.a.key}=${it.b}" }}")
        }
    }
}

/** Holds the SDK's one instance ([s]), its tracker ([q]) and its crash handler ([e]). */
class DependenciesProvider(context: Context, configuration: Configuration, encoder: PlainDataEncoder) {
    val e: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    val q = PianoAnalytics(configuration)

    companion object {
        @Volatile
        var s: DependenciesProvider? = null
    }
}
