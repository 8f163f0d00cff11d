/*
 * Runs once per countdown tick to refresh the dashboard screen's quiz row and its two countdowns
 * from the view model's last stored dashboard, comparing the vote deadline and the quiz answer
 * deadline with the current time. When both deadlines have passed, it cancels the view model's
 * countdown job.
 */
package nl.q42.widm.presentation.dashboard.start

import java.time.Instant
import kotlinx.coroutines.flow.update
import nl.q42.widm.core.utils.TimeUtils

internal class CountDownUpdateTask(
    private val model: DashboardStartViewModel
) : () -> Unit {
    override fun invoke() {
        val job = model.countDownJob
        val dashboard = model.dashboard ?: return

        val voteDeadline = dashboard.episodeWithCandidates.episodeGameState.voteDeadline
        val isVoteDeadlinePassed = TimeUtils.secondsUntil(
            targetEpochSeconds = voteDeadline,
            instant = Instant.now()
        ) <= 0

        val gameCountDown = dashboard.questionAnswerDeadlineEpochSeconds
        // A missing answer deadline becomes 0, so it counts as passed: the quiz item is hidden and
        // the quiz countdown is cleared.
        val secondsUntilAnswerDeadline = gameCountDown?.let {
            TimeUtils.secondsUntil(
                targetEpochSeconds = it,
                instant = Instant.now()
            )
        } ?: 0
        val isAnswerDeadlinePassed = secondsUntilAnswerDeadline <= 0

        model.mutableState.update {
            it.copy(
                featureRowItems = buildFeatureRowItems(dashboard, showQuiz = !isAnswerDeadlinePassed),
                gameCountDownSecondsFromEpoch = if (!isVoteDeadlinePassed) voteDeadline else null,
                quizCountDownSecondsFromEpoch = if (!isAnswerDeadlinePassed) gameCountDown else null,
            )
        }

        // The identity check skips cancelling when a newer dashboard was stored after this tick
        // read it.
        if (isVoteDeadlinePassed && isAnswerDeadlinePassed && model.dashboard === dashboard) {
            job?.cancel()
        }
    }
}
