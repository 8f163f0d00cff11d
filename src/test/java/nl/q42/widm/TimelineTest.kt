package nl.q42.widm

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.api.user.v1.AnswerQuestionRequest
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import nl.q42.widm.presentation.pools.AnnAndBobInAPool
import nl.q42.widm.presentation.pools.tap
import nl.q42.widm.presentation.pools.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/**
 * Ann and Bob voted and answered the quiz in episode 1, which the stand-in then scored
 * (Bram left); Ann, logged in on this phone, reads her own timeline and Bob's.
 */
@RunWith(AndroidJUnit4::class)
class TimelineTest {
    private val data = StubDataCopy()
    private val backend = BackendRule()
    private val pool = AnnAndBobInAPool(backend) {
        play(ann, mapOf("A" to 60, "B" to 40), "b")
        play(bob, mapOf("C" to 75, "D" to 25), "a")
        val config = data.config
        config.writeText(
            config.readText().replace("EPISODE_STAGE_VOTING_ALLOWED", "EPISODE_STAGE_VOTING_LOCKED").replaceFirst(
                "\"firstEpisodeId\"",
                """"pastEpisodes": [{"episodeId": 1, "episodeResult": {"eliminatedCandidateIds": ["B"]},
                   "question": {"questionText": "Which colour was the suitcase?", "choices": {"a": "Red", "b": "Blue"}}}],
                   "lastCalculatedEpisode": {"episodeId": 1, "maxScore": 100}, "firstEpisodeId"""",
            ),
        )
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(data).around(backend).around(pool).around(compose)

    private fun AnnAndBobInAPool.play(token: String, votes: Map<String, Int>, choice: String) {
        rpc("user.v1.UserVoteService/UpdateVote", UpdateVoteRequest(EpisodeVote(1, votes)), token)
        rpc("user.v1.UserQuestionService/AnswerQuestion", AnswerQuestionRequest(1, choice), token)
    }

    private fun openDrawerItem(item: String) {
        // Ann's scored episode shows its result over the dashboard first, and the app returns to
        // the dashboard when it does; she closes it before she goes anywhere.
        compose.tap("Continue")
        compose.tap("Back", description = true) // the dashboard's menu button
        compose.tap(item)
    }

    /** A candidate of the timeline's votes with its state and the points put on it. */
    private fun vote(candidate: String, points: Int) =
        compose.onNode(hasContentDescription(candidate) and hasContentDescription("$points points")).assertExists()

    @Test
    fun ownTimelineShowsVotesAndAnswerPerPastEpisode() {
        openDrawerItem("Timeline")
        compose.waitFor("Episode 1")
        compose.waitFor("Which colour was the suitcase?")
        compose.waitFor("Blue")
        vote("Anna. Still in the game", 60)
        vote("Bram. Eliminated", 40)
        compose.waitFor("60 points", description = true) // Ann's score
    }

    @Test
    fun poolMemberTimelineOpensFromTheRanking() {
        openDrawerItem("Pools")
        compose.tap(AnnAndBobInAPool.POOL)
        compose.tap("Bob")
        compose.waitFor("Episode 1")
        compose.waitFor("Red")
        vote("Carla. Still in the game", 75)
        vote("Daan. Still in the game", 25)
        assertEquals(0, compose.onAllNodesWithContentDescription("Anna.", substring = true).fetchSemanticsNodes().size)
    }
}
