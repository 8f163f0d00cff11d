/*
 * Checks PublicConfig.toEntity on a config with episode 2 in voting and its question. Deadlines
 * move ten seconds earlier, the stage carries over, and the points oneof becomes a
 * PointsSourceEntity.
 */
package nl.q42.widm.data.mapper

import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.api.domain.v1.CurrentEpisode
import nl.q42.widm.api.domain.v1.CurrentQuestion
import nl.q42.widm.api.domain.v1.EpisodeStage
import nl.q42.widm.api.domain.v1.PublicConfig
import nl.q42.widm.data.local.model.EpisodeStageEntity
import nl.q42.widm.data.local.model.PointsSourceEntity
import pbandk.wkt.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PublicConfigEntityMapperTest {

    /**
     * Timestamps are seconds then nanos, so the vote deadline is 1000 s and the answer deadline is
     * 2000 s. Only the points source varies between calls.
     */
    private fun episode(pointsSource: CurrentEpisode.UserPointsSource<*>?) = PublicConfig(
        currentEpisode = CurrentEpisode(
            2, EpisodeStage.VOTING_ALLOWED, Timestamp(1_000, 0), userPointsSource = pointsSource,
        ),
        currentQuestion = CurrentQuestion(episodeId = 2, questionAnswerDeadline = Timestamp(2_000, 0)),
    ).toEntity()

    @Test
    fun deadlinesAreStoredTenSecondsEarly() {
        val entity = episode(CurrentEpisode.UserPointsSource.InitialPoints(100))
        // 1000 − 10 = 990 here, and 2000 − 10 = 1990 on the next line.
        assertEquals(990L, entity.currentEpisode!!.voteDeadlineEpochSeconds)
        assertEquals(1_990L, entity.currentQuestion!!.questionAnswerDeadlineEpochSeconds)
        assertEquals(EpisodeStageEntity.VOTING_ALLOWED, entity.currentEpisode!!.stage)
    }

    @Test
    fun initialPointsOneofGivesThePointsSource() {
        assertEquals(PointsSourceEntity.InitialPoints(100), episode(CurrentEpisode.UserPointsSource.InitialPoints(100)).currentEpisode!!.pointsSource)
        assertEquals(PointsSourceEntity.ResultEpisodeId(1), episode(CurrentEpisode.UserPointsSource.ResultEpisodeId(1)).currentEpisode!!.pointsSource)
        // With no oneof set, the result is still a points source, InitialPoints(0), rather than
        // null.
        assertEquals(PointsSourceEntity.InitialPoints(0), episode(null).currentEpisode!!.pointsSource)
    }
}
