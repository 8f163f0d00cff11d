/*
 * Drives the final-score share flow end to end. The rules copy the stub data and edit its config
 * so the final is scored. They start the backend, sign a player up and record that player's
 * top-score vote, then launch the app. The test goes from the episode result to the final score
 * and its share button. It then checks the chooser intent, the FileProvider URI and the one cached
 * image, whose size and pixels must match the bundled background and king badge. Native graphics
 * mode makes Robolectric draw real bitmaps, so the pixel checks mean something.
 */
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
import nl.avro.demol.R
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordLoginResponse
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import pbandk.encodeToByteArray
import stubs.server.Call
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** After the final, the dashboard's end-score card shares the score as an image, drawn with real bitmaps. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareFinalScoreTest {
    private val data = StubDataCopy()
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Order matters: the config is edited before the backend reads it. The vote needs both the
     * backend and the player's account, and the activity starts last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(data).around(FinalConfig()).around(backend).around(SignedInPlayer())
        .around(TopScoreVote()).around(compose)

    /** The stand-in's data with the final scored: episode 1 calculated, its mole known, 160 the top score. */
    private inner class FinalConfig : ExternalResource() {
        override fun before() {
            // Inserts the two keys right after the first "{" of the config. The trailing comma
            // joins them to the file's existing first key.
            val config = data.config
            config.writeText(config.readText().replaceFirst("{", """{
  "lastCalculatedEpisode": { "episodeId": 1, "maxScore": 160 },
  "finalResult": { "episodeId": 1, "maxScore": 160, "molCandidateId": "A" },"""))
            // FileProvider keeps each authority's roots for the life of the process, while
            // Robolectric gives each test a new cache dir: forget the roots an earlier test found.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    /** The player's vote: 100 points kept and 60 on the mole make 160, the top score, so the king badge shows. */
    private inner class TopScoreVote : ExternalResource() {
        /**
         * Logs in with the same credentials SignedInPlayer used, calling the backend directly with
         * encoded request bytes.
         */
        override fun before() {
            val stand = backend.server.backend
            val login = stand.call(
                "identity.v1.IdentityService/PasswordLogin",
                Call(PasswordLoginRequest("player@example.com", "secret123").encodeToByteArray(), null),
            ) as PasswordLoginResponse
            // Votes for episode 1 with 60 points on A and 40 on B, authorized by the user JWT from
            // the login.
            stand.call(
                "user.v1.UserVoteService/UpdateVote",
                Call(UpdateVoteRequest(EpisodeVote(1, mapOf("A" to 60, "B" to 40))).encodeToByteArray(), login.credentials!!.userJwt),
            )
        }
    }

    /**
     * Waits up to 30 seconds and prints the unmerged semantics tree before rethrowing on a
     * timeout.
     */
    private fun waitFor(text: String) {
        try {
            compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    @Test
    fun sharingTheFinalScoreHandsTheImageToAShareIntent() {
        waitFor("Continue") // the final's episode result
        compose.onNodeWithText("Continue").performClick()
        waitFor("See my final score")
        compose.onNodeWithText("See my final score").performClick()
        waitFor("Share your score")
        // Triggers the semantic click action directly rather than a touch at a screen position.
        compose.onNodeWithText("Share your score").performSemanticsAction(SemanticsActions.OnClick)
        try {
            // The image is written before the chooser starts. peekNextStartedActivity does not
            // consume the intent, so it is still there for the read below.
            compose.waitUntil(30_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw e
        }

        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is nested inside the chooser as EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("nl.avro.demol.fileprovider", image.authority)
        // single() fails unless exactly one file was written to cache/images. Its name must match
        // the URI's last segment.
        val file = File(compose.activity.cacheDir, "images").listFiles()!!.single()
        assertEquals(file.name, image.lastPathSegment)
        val background = BitmapFactory.decodeResource(compose.activity.resources, R.drawable.share_score_bg)
        val badge = BitmapFactory.decodeResource(compose.activity.resources, R.drawable.share_score_badge_king)
        // Decodes the shared image back through the content resolver, the way a receiving app
        // would read it.
        val shared = compose.activity.contentResolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it) }
        // The shared image has exactly the background's size.
        assertEquals(background.width to background.height, shared.width to shared.height)
        // the king badge at the top right, the background elsewhere
        assertEquals(badge.getPixel(badge.width / 2, badge.height / 2), shared.getPixel(801 - badge.width / 2, 80 + badge.height / 2))
        // A corner pixel equals the background's, so the background fills the area away from the
        // badge.
        assertEquals(background.getPixel(10, 10), shared.getPixel(10, 10))
    }
}
