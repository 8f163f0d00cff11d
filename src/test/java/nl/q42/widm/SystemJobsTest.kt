package nl.q42.widm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavDestination
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.common.ConnectionResult
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import io.github.aakira.napier.Napier
import java.io.File
import java.security.Permission
import kotlinx.coroutines.runBlocking
import nl.avro.demol.R
import nl.q42.widm.DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.pool.v1.CreatePoolRequest
import nl.q42.widm.api.pool.v1.CreatePoolResponse
import nl.q42.widm.data.local.FCMLocalDataSource
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.messaging.MessagingService
import nl.q42.widm.presentation.dashboard.SignedInPlayer
import nl.q42.widm.update.PackageReplacedReceiver
import pbandk.encodeToByteArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call

/** Push messages, the notification token, deeplinks, the update wipe, analytics, crash logging, Play services. */
@RunWith(AndroidJUnit4::class)
class SystemJobsTest {
    private val backend = BackendRule()
    private val player = SignedInPlayer()
    private val compose = createEmptyComposeRule()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(player).around(compose)

    @After
    fun close() = scenarios.forEach { it.close() }

    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) =
        ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }

    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun waitFor(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** A push message becomes a notification on the app's channel, an empty one none; tapping it opens the message's url. */
    @Test
    fun pushMessageShowsANotificationThatOpensItsUrl() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").build())
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("title" to "New episode", "body" to "Cast your vote", "url" to "widm://pools/start"))
                .build()
        )
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals(app.getString(R.string.default_notification_channel_name), manager.getNotificationChannel(notification.channelId).name)
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        notification.contentIntent.send()
        launch(shadowOf(app).nextStartedActivity)
        waitFor(app.getString(R.string.poolsStart_screenTitle))
    }

    /** The token fetched at the log-in is sent; one that arrives logged out at the next start after log-in; a new one logged in at once. */
    @Test
    fun newTokenIsSentAndAnUnsyncedOneAtTheNextStart() {
        val c = app.generatedComponent() as SingletonCImpl
        val identity = c.identityRepository.get() as IdentityRepository
        val local = c.fcmLocalDataSourceProvider.get() as FCMLocalDataSource
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        waitUntil { MessagingTokenStandIn.token != null } // fetched at the log-in
        waitUntil { backend.server.backend.notificationToken(player.userId) == MessagingTokenStandIn.token }
        identity.clearSession()
        waitUntil { MessagingTokenStandIn.token == null } // the log-out has cleared and deleted the token
        MessagingTokenStandIn.token = "token-1"
        service.onNewToken("token-1")
        waitUntil { runBlocking { local.getToken() } == "token-1" }
        runBlocking { identity.passwordLogin("player@example.com", "secret123") }
        launch()
        waitUntil { backend.server.backend.notificationToken(player.userId) == "token-1" }
        MessagingTokenStandIn.token = "token-2"
        service.onNewToken("token-2")
        waitUntil { backend.server.backend.notificationToken(player.userId) == "token-2" }
    }

    /** The invite links ask to join their pool; the app's widm:// links open their screens; an unknown one is ignored. */
    @Test
    fun deeplinksOpenTheirScreens() {
        val owner = backend.server.backend.call(
            "identity.v1.IdentityService/PasswordSignUp",
            Call(PasswordSignUpRequest("owner@example.com", "secret123").encodeToByteArray(), null),
        ) as PasswordSignUpResponse
        val pool = (backend.server.backend.call(
            "pool.v1.PoolService/CreatePool",
            Call(CreatePoolRequest("Friends").encodeToByteArray(), owner.credentials!!.userJwt),
        ) as CreatePoolResponse).pool!!
        val invite = "https://${app.getString(R.string.deeplink_https_pools_host)}/${app.getString(R.string.deeplink_pools_path)}?token=${pool.joinToken}"
        val scenario = launch(view(invite))
        answerInvitation(R.string.poolJoin_reject_button)
        newIntent(scenario, "widm://pools/join/${pool.joinToken}")
        answerInvitation(R.string.poolJoin_accept_button)
        waitUntil { destination(scenario)?.hasDeepLink(Uri.parse("widm://pools/detail/${pool.poolId}")) == true }
        val links = listOf("dashboard/start", "game/start", "game/divide-equally", "quiz/start", "help/start", "moltalk/start",
            "styleguide/start", "timeline/start", "profile/start", "profile/edit", "profile/delete", "profilecompletion/start",
            "profilecompletion/age", "explanation/about", "pools/start", "pools/create") +
            listOf("detail", "edit", "info", "invite", "transfer").map { "pools/$it/${pool.poolId}" }
        for (link in links) {
            newIntent(scenario, "widm://$link")
            waitUntil { destination(scenario)?.hasDeepLink(Uri.parse("widm://$link")) == true }
        }
        val last = destination(scenario)
        newIntent(scenario, "widm://nowhere/start")
        compose.waitForIdle()
        assertSame(last, destination(scenario))
    }

    private fun answerInvitation(button: Int) {
        waitFor(app.getString(R.string.poolJoin_invitation_alert_title))
        compose.onAllNodesWithText(app.getString(button))[0].performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { compose.onAllNodesWithText(app.getString(R.string.poolJoin_invitation_alert_title)).fetchSemanticsNodes().isEmpty() }
    }

    private fun newIntent(scenario: ActivityScenario<MainActivity>, uri: String) =
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, view(uri)) }

    private fun destination(scenario: ActivityScenario<MainActivity>): NavDestination? {
        var destination: NavDestination? = null
        scenario.onActivity { destination = it.viewModel.navHostController?.currentDestination }
        return destination
    }

    /** The first update broadcast wipes the data left by the earlier install and ends the process; the next one keeps it. */
    @Test
    fun packageReplacedWipesTheAppDataOnce() {
        val marker = File(app.filesDir, "earlier-install")
        marker.writeText("data")
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        assertEquals(0, exitStatus { PackageReplacedReceiver().onReceive(app, replaced) })
        assertFalse(marker.exists())
        marker.parentFile!!.mkdirs()
        marker.writeText("data")
        assertNull(exitStatus { PackageReplacedReceiver().onReceive(app, replaced) })
        assertTrue(marker.exists())
        // The process outlives the wipe here. Where Firebase (started once per process) started
        // with this app, its files went with it: the next test's app starts it afresh.
        if (FirebaseApp.getInstance().applicationContext == app) FirebaseApp.clearInstancesForTest()
    }

    /** The dashboard's page view reaches the analytics SDK. */
    @Test
    fun screensReachTheAnalyticsTracker() {
        launch()
        waitUntil { ShadowLog.getLogsForTag("PianoAnalytics").any { "page.display" in it.msg && "page=dashboard" in it.msg } }
    }

    /** An error logged through Napier is recorded by Crashlytics as a non-fatal event (in the files of the app Firebase started with). */
    @Test
    fun errorLogsReachCrashlytics() {
        Napier.e("Something failed", IllegalStateException("Logged failure"))
        val files = FirebaseApp.getInstance().applicationContext.filesDir
        // Crashlytics trims a session's older events, so a listed file may be gone by the time it is read.
        waitUntil { files.walk().any { it.name.startsWith("event") && "Logged failure" in runCatching { it.readText() }.getOrDefault("") } }
    }

    /** Without Play services the activity sets no content and asks to install them. */
    @Test
    fun missingPlayServicesPromptsInsteadOfStarting() {
        PlayServicesStandIn.status = ConnectionResult.SERVICE_MISSING
        try {
            launch().onActivity { assertEquals(0, it.findViewById<ViewGroup>(android.R.id.content)!!.childCount) }
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(prompt.isShowing)
            assertEquals(app.getString(R.string.common_google_play_services_install_title), shadowOf(prompt).title)
        } finally {
            PlayServicesStandIn.status = ConnectionResult.SUCCESS
        }
    }

    /** Runs [block] with the process exit trapped; the status it exited with, or null. */
    private fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }
}
