package nl.q42.widm.presentation.dashboard

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import nl.q42.widm.BackendRule
import nl.q42.widm.StubDataCopy
import nl.q42.widm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** J20: after the final, the dashboard's end-score card shares the score as an image. */
@RunWith(AndroidJUnit4::class)
class ShareFinalScoreTest {
    private val data = StubDataCopy()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(data).around(FinalConfig()).around(BackendRule()).around(SignedInPlayer())
        .around(compose)

    /** The stand-in's data with the final scored: episode 1 calculated, its mole known. */
    private inner class FinalConfig : ExternalResource() {
        override fun before() {
            val config = data.config
            config.writeText(config.readText().replaceFirst("{", """{
  "lastCalculatedEpisode": { "episodeId": 1, "maxScore": 100 },
  "finalResult": { "episodeId": 1, "maxScore": 100, "molCandidateId": "anna" },"""))
            // FileProvider keeps each authority's roots for the life of the process, while
            // Robolectric gives each test a new cache dir: forget the roots an earlier test found.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    private fun waitFor(text: String) {
        try {
            compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    @Test
    fun j20SharingTheFinalScoreHandsTheImageToAShareIntent() {
        waitFor("See my final score")
        compose.onNodeWithText("See my final score").performClick()
        waitFor("Share your score")
        compose.onNodeWithText("Share your score").performSemanticsAction(SemanticsActions.OnClick)
        try {
            compose.waitUntil(30_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw e
        }

        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("nl.avro.demol.fileprovider", image.authority)
        val file = File(compose.activity.cacheDir, "images").listFiles()!!.single()
        assertEquals(file.name, image.lastPathSegment)
        assertNotNull(BitmapFactory.decodeFile(file.path))
    }
}
