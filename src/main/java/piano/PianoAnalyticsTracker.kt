/*
 * Sends app events to Piano Analytics from the IO scope. The first track call starts the SDK setup
 * on the main scope, and a lock makes sure it starts only once. Every call waits for that setup
 * job before it builds its event. Each event carries four fixed properties, plus a page or click
 * name and chapter names when they are present, and is sent through the instance that setup
 * stored.
 */
package piano

import android.app.Application
import io.github.aakira.napier.Napier
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.DependenciesProvider
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.PlainDataEncoder
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.PropertyName
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.AppEvent
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.analytics.model.PageEvent

class PianoAnalyticsTracker(
    private val ioCoroutineScope: CoroutineScope,
    private val site: Int,
    private val pianoCollectDomain: String,
    private val application: Application,
    private val mainScope: CoroutineScope
) : AnalyticsTracker {
    /**
     * Passed to every launch in track, so a failure while building or sending an event is logged
     * instead of passed on.
     */
    private val exceptionHandler = PianoAnalyticsExceptionHandler()
    /**
     * Flipped to true by the first track call and never reset.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Set inside the lock by the first caller, so any later caller that has passed the lock sees
     * it.
     */
    private var initJob: Job? = null
    /**
     * Assigned only when the setup job runs, so it must not be read before that job has finished.
     */
    private lateinit var pianoAnalytics: PianoAnalytics

    /**
     * Returns at once; all the work runs in a coroutine on the IO scope.
     */
    override fun track(event: AppEvent) {
        ioCoroutineScope.launch(exceptionHandler) {
            synchronized(initialized) {
                // getAndSet returns the old value, so only the first caller sees false and starts
                // setup; later callers skip straight to the join below.
                if (initialized.getAndSet(true).not()) {
                    Napier.d { "initializing PianoAnalytics" }
                    initJob = mainScope.launch {
                        val configuration = Configuration.Builder().run {
                            collectDomain(pianoCollectDomain)
                            site(this@PianoAnalyticsTracker.site)
                            l = 60
                            defaultPrivacyMode(PrivacyMode.m)
                            build()
                        }
                        val encoder = PlainDataEncoder
                        // Create the shared dependency provider only once
                        if (DependenciesProvider.s == null) {
                            synchronized(DependenciesProvider) {
                                if (DependenciesProvider.s == null) {
                                    val provider = DependenciesProvider(application.applicationContext, configuration, encoder)
                                    Thread.setDefaultUncaughtExceptionHandler(provider.e)
                                    DependenciesProvider.s = provider
                                }
                            }
                        }
                        // Fails with this message if no provider was stored.
                        val dependencyProvider = checkNotNull(DependenciesProvider.s) {
                            "Piano Analytics SDK is not initialized! Make sure that you initialize it"
                        }
                        pianoAnalytics = dependencyProvider.q
                    }
                }
            }
            // Concurrent first events suspend here until setup has assigned pianoAnalytics; once
            // the job has completed, join is skipped.
            initJob?.let {
                if (it.isActive) it.join()
            }

            val eventName: String = event.name.eventName

            // A linked set keeps insertion order, so the fixed properties always come before the
            // optional ones; the context ID value is passed as written.
            val propertyList = linkedSetOf(
                Property(PropertyName("platform"), "app"),
                Property(PropertyName("programma"), "wieisdemol"),
                Property(PropertyName("broadcaster"), "examplebroadcaster"),
                Property(PropertyName("contextID"), "{AT_CONTEXT_ID}")
            )

            // Each chapter name is null when the event has no such chapter, and addProperty then
            // leaves it out.
            val chapterThree: String? = event.chapterThree?.eventName
            val chapterTwo: String? = event.chapterTwo?.eventName
            val chapterOne: String? = event.chapterOne?.eventName

            // Page and click events put their name and chapters under different property names;
            // any other AppEvent sends only the four fixed properties.
            when (event) {
                is PageEvent -> {
                    addProperty(PropertyName.z0, event.page?.pageName, propertyList)
                    addProperty(PropertyName.A0, chapterOne, propertyList)
                    addProperty(PropertyName.B0, chapterTwo, propertyList)
                    addProperty(PropertyName.C0, chapterThree, propertyList)
                }
                is ClickEvent -> {
                    addProperty(PropertyName.y, event.click?.eventName, propertyList)
                    addProperty(PropertyName.z, chapterOne, propertyList)
                    addProperty(PropertyName.A, chapterTwo, propertyList)
                    addProperty(PropertyName.B, chapterThree, propertyList)
                }
            }

            val pianoAnalyticEvent = Event.Builder(eventName, propertyList).build()

            // The message lambda is only evaluated when Napier actually logs at debug level.
            Napier.d {
                "Sending analytics event. " +
                    "Name=${pianoAnalyticEvent.a} " +
                    pianoAnalyticEvent.b
                        .map { "${it.a}=${it.b}" }
            }

            // Runs after the join above, so the instance has already been assigned when setup
            // succeeded.
            pianoAnalytics.sendEvents(pianoAnalyticEvent)
        }
    }
}
