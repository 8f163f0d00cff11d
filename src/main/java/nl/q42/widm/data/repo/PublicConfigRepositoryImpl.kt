/*
 * Exposes the public config as a flow of domain PublicConfig mapped from the local store. It keeps
 * that store fresh by polling the remote source every 60 seconds in the injected scope. Calling
 * getFlow starts polling as a side effect, and the refreshing flag makes start launch a loop only
 * when the flag was false. Each successful refresh passes the remote's additional headers to the
 * interceptor and then saves the config locally; errors are logged and returned, not thrown.
 * Stopping clears the flag and cancels the job, so a later start can launch a new loop.
 */
package nl.q42.widm.data.repo

import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.core.network.interceptor.PublicConfigAdditionalHeadersInterceptor
import nl.q42.widm.data.local.PublicConfigLocalDataSource
import nl.q42.widm.data.local.model.EpisodeStageEntity
import nl.q42.widm.data.local.model.PointsSourceEntity
import nl.q42.widm.data.local.model.QuestionStageEntity
import nl.q42.widm.data.remote.PublicConfigRemoteDataSource
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.CurrentEpisode
import nl.q42.widm.domain.model.CurrentQuestion
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeQuestion
import nl.q42.widm.domain.model.EpisodeStage
import nl.q42.widm.domain.model.FinalResult
import nl.q42.widm.domain.model.LastCalculatedEpisode
import nl.q42.widm.domain.model.PublicConfig
import nl.q42.widm.domain.model.QuestionChoice
import nl.q42.widm.domain.model.QuestionStage
import nl.q42.widm.domain.repo.PublicConfigRepository

public class PublicConfigRepositoryImpl(
    private val publicConfigRemoteDataSource: PublicConfigRemoteDataSource,
    private val publicConfigLocalDataSource: PublicConfigLocalDataSource,
    private val publicConfigAdditionalHeadersInterceptor: PublicConfigAdditionalHeadersInterceptor,
    private val pollingCoroutineScope: CoroutineScope
) : PublicConfigRepository {
    /**
     * Handle of the latest polling loop; each start overwrites it, and stop cancels it without
     * clearing it.
     */
    private var job: Job? = null
    /**
     * True while a polling loop is considered running. It is changed with compareAndSet, so
     * concurrent start or stop calls each take effect only once.
     */
    private val refreshing = AtomicBoolean(false)

    override fun getFlow(): Flow<PublicConfig> {
        // Observing the config also starts polling it
        startRefreshingGlobalConfig()
        return publicConfigLocalDataSource.data.map {
            // A null stored config maps to null, which filterNotNull drops, so collectors receive
            // nothing until a config has been saved.
            it?.run {
                // Nested parts map one to one onto domain types and stay null when their entity is
                // null. Raw episode and choice ids are wrapped in EpisodeId and ChoiceId.
                PublicConfig(
                    currentEpisode = currentEpisode?.run {
                        CurrentEpisode(
                            episodeId = episodeId,
                            voteDeadline = voteDeadlineEpochSeconds,
                            remainingCandidateIds = remainingCandidateIds,
                            pointsSource = when (val given = pointsSource) {
                                is PointsSourceEntity.ResultEpisodeId -> CurrentEpisode.PointsSource.EpisodeId(
                                    episodeId = EpisodeId(given.episodeId)
                                )

                                is PointsSourceEntity.InitialPoints -> CurrentEpisode.PointsSource.InitialPoints(
                                    points = given.points
                                )
                            },
                            stage = when (stage) {
                                // Each entity stage maps to the domain stage of the same name,
                                // including UNRECOGNIZED; as an expression this when must cover
                                // every entity value.
                                EpisodeStageEntity.VOTING_ALLOWED -> EpisodeStage.VOTING_ALLOWED
                                EpisodeStageEntity.VOTING_LOCKED -> EpisodeStage.VOTING_LOCKED
                                EpisodeStageEntity.UNRECOGNIZED -> EpisodeStage.UNRECOGNIZED
                                EpisodeStageEntity.PUBLISHED -> EpisodeStage.PUBLISHED
                            }
                        )
                    },
                    lastCalculatedEpisode = lastCalculatedEpisode?.run {
                        LastCalculatedEpisode(
                            episodeId = episodeId,
                            maxScore = maxScore
                        )
                    },
                    allCandidates = allCandidates,
                    currentQuestion = currentQuestion?.run {
                        CurrentQuestion(
                            episodeId = episodeId,
                            stage = when (stage) {
                                // Question stages map by name as well, so adding a stage to the
                                // entity enum requires a branch here.
                                QuestionStageEntity.Waiting -> QuestionStage.Waiting
                                QuestionStageEntity.Available -> QuestionStage.Available
                                QuestionStageEntity.Closed -> QuestionStage.Closed
                                QuestionStageEntity.NoQuestion -> QuestionStage.NoQuestion
                            },
                            questionAnswerDeadlineEpochSeconds = questionAnswerDeadlineEpochSeconds,
                            question = question?.run {
                                EpisodeQuestion(
                                    questionText = questionText,
                                    questionImgUrl = questionImgUrl,
                                    choices = choices.map { choice ->
                                        QuestionChoice(
                                            choiceId = ChoiceId(choice.choiceId),
                                            answerText = choice.answerText
                                        )
                                    }
                                )
                            }
                        )
                    },
                    finalResult = finalResult?.run {
                        FinalResult(
                            episodeId = episodeId,
                            maxScore = maxScore,
                            molCandidateId = molCandidateId
                        )
                    },
                    isMolTalkLive = isMolTalkLive,
                    firstEpisodeId = EpisodeId(firstEpisodeId),
                    lastEpisodeId = EpisodeId(lastEpisodeId),
                    isPanicModeEnabled = isPanicModeEnabled
                )
            }
        }.filterNotNull()
    }

    /**
     * Errors returned by the remote source are logged and handed back as the result, so a failed
     * fetch does not end the polling loop.
     */
    override suspend fun refreshPublicConfig(): ActionResult<Unit> {
        val result = publicConfigRemoteDataSource.getGlobalConfig()

        when (result) {
            is ActionResult.Success -> {
                // Headers are set before the local save, so by the time collectors of getFlow see
                // the new config, the interceptor already uses its headers.
                publicConfigAdditionalHeadersInterceptor.headers = result.data.additionalHeaders
                publicConfigLocalDataSource.set(result.data)
            }

            is ActionResult.Error.NetworkError -> {
                // NetworkError is matched before the general Error branch, so it is logged at the
                // highest level rather than at debug.
                Napier.wtf(throwable = result.throwable) { "network error fetching global config" }
            }

            is ActionResult.Error -> {
                Napier.d(throwable = result.throwable) { "error fetching global config" }
            }
        }

        return result.map { }
    }

    override fun startRefreshingGlobalConfig() {
        // Only a caller that finds the flag false continues. Repeated calls, such as one from
        // every getFlow, return here without launching another loop.
        if (!refreshing.compareAndSet(false, true)) return

        Napier.wtf { "Start polling global config every 60 seconds" }
        // If the loop dies from an uncaught exception, the handler resets the flag so the next
        // start can relaunch polling; cancellations are not logged.
        val handler = CoroutineExceptionHandler { _, throwable ->
            if (throwable !is CancellationException) {
                Napier.d(throwable = throwable) { "error fetching global config" }
            }
            refreshing.set(false)
        }
        job = pollingCoroutineScope.launch(handler) {
            // The loop refreshes first and then waits. For example, a start at time 0 fetches at
            // once, then again about 60 seconds after each fetch finishes.
            while (isActive) {
                refreshPublicConfig()
                // 60 seconds is passed as 60000 milliseconds. A cancel from stop ends the loop
                // here or at a suspension point inside the refresh.
                delay(60.seconds.inWholeMilliseconds)
            }
        }
    }

    override fun stopRefreshingGlobalConfig() {
        // Returns unless polling is marked running. Clearing the flag before cancelling lets a
        // later start launch a fresh loop.
        if (!refreshing.compareAndSet(true, false)) return

        Napier.wtf { "Stop polling global config" }
        // Cancellation is cooperative, and the job reference stays until the next start replaces
        // it.
        job?.cancel()
    }
}
