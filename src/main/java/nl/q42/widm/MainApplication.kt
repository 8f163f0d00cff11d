package nl.q42.widm

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import nl.q42.widm.domain.usecase.fcm.StartUpdatingFCMTokenOnLoginChangesUseCase
import nl.q42.widm.logging.CrashlyticsAntilog
import nl.q42.widm.messaging.NotificationChannelBuilder

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    @Inject
    lateinit var startUpdatingFCMTokenOnLoginChangesUseCase: StartUpdatingFCMTokenOnLoginChangesUseCase

    @Inject
    lateinit var notificationChannelBuilder: NotificationChannelBuilder

    @Inject
    lateinit var applicationScope: CoroutineScope

    override fun onCreate() {
        // Hilt sets the injected fields in super.onCreate(), so the calls below must stay after
        // it.
        super.onCreate()

        // Done by Firebase's init provider where the manifests are merged; here it is not, so the
        // app starts Firebase itself from the settings in its resources.
        FirebaseApp.initializeApp(this)

        val crashlyticsAntilog = CrashlyticsAntilog()
        // The logger is installed first so the log line below goes through it.
        Napier.base(antilog = crashlyticsAntilog)

        Napier.i { "Enabling crashlytics for non-debug build" }
        // Collection is switched on every time the application starts.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Create the notification channels
        notificationChannelBuilder.createChannel()

        startUpdatingFCMTokenOnLoginChangesUseCase(applicationScope)
    }
}
