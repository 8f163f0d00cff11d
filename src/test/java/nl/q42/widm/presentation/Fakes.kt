/*
 * Shared helpers for the presentation tests. awaitUntil runs Robolectric's main looper until a
 * condition holds. The fake repositories delegate to recording proxies, so any method a fake does
 * not override throws, and a test fails as soon as it touches something it should not.
 * publicConfig builds a config with episode 1 open for voting. The factory functions wire the real
 * use cases onto these fakes.
 */
package nl.q42.widm.presentation

import android.os.Looper
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.AppEvent
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.domain.model.CurrentEpisode
import nl.q42.widm.domain.model.CurrentQuestion
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeStage
import nl.q42.widm.domain.model.Episodes
import nl.q42.widm.domain.model.PublicConfig
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.UserGameState
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.EpisodesRepository
import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.PublicConfigWithCurrentEpisodePointsFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.episodes.CurrentEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.EpisodesFlowUseCase
import nl.q42.widm.domain.usecase.quiz.GetCurrentUnansweredQuestionFlowUseCase
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, giving the background dispatchers time in between. */
fun awaitUntil(done: () -> Boolean) {
    // Up to 500 rounds with 10 ms sleeps, so it waits about five seconds plus looper time before
    // failing.
    repeat(500) {
        // Runs everything queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle()
        // The check comes after idling, so a condition met by queued work returns without a sleep.
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/**
 * Drops every event, so views that track analytics can run without a tracker.
 */
val noAnalytics = object : AnalyticsTracker {
    override fun track(event: AppEvent) = Unit
}

/** Episode 1 open for votes on A, B and C with [points] to divide; [question] is the quiz question. */
fun publicConfig(points: Int = 100, question: CurrentQuestion? = null) = PublicConfig(
    currentEpisode = CurrentEpisode(
        1, Instant.now().epochSecond + 3600, listOf("A", "B", "C"),
        CurrentEpisode.PointsSource.InitialPoints(points), EpisodeStage.VOTING_ALLOWED,
    ),
    lastCalculatedEpisode = null,
    allCandidates = mapOf("A" to "Anna", "B" to "Bas", "C" to "Cor"),
    currentQuestion = question,
    finalResult = null,
    isMolTalkLive = false,
    firstEpisodeId = EpisodeId(1),
    lastEpisodeId = EpisodeId(10),
    isPanicModeEnabled = false,
)

/** Serves one config; a refresh serves it again. */
class FakePublicConfigRepository(config: PublicConfig) : PublicConfigRepository by recording(mutableListOf()) {
    // replay = 1 keeps the latest config for new collectors. With no subscribers, tryEmit still
    // succeeds because the value goes into the replay cache.
    private val flow = MutableSharedFlow<PublicConfig>(replay = 1).apply { tryEmit(config) }
    override fun getFlow(): Flow<PublicConfig> = flow
    override suspend fun refreshPublicConfig(): ActionResult<Unit> {
        // Re-emits the same config. A SharedFlow, unlike a StateFlow, delivers an equal value
        // again, so collectors do see the refresh.
        flow.emit(flow.replayCache.last())
        return ActionResult.Success(Unit)
    }
}

/** Keeps the game state of episode 1 and records the votes sent to the server. */
class FakeEpisodesRepository(lastSelected: String) : EpisodesRepository by recording(mutableListOf()) {
    /**
     * Only saves with updateRemote are added, one list per call, under a lock on the list.
     */
    val uploads = mutableListOf<List<Vote>>()
    /**
     * Starts with empty lists and lastSelected as the selected candidate, with source Other.
     */
    private val states = MutableStateFlow(
        UserGameState(1, emptyList(), emptyList(), false, lastSelected, SelectedCandidateUpdateSource.Other)
    )
    /**
     * Every episode id maps to this single state, which is always published under episode 1.
     */
    override fun observeEpisodes(): Flow<Episodes> = states.map { Episodes(mapOf(EpisodeId(1) to it)) }
    /**
     * The episodeId argument is ignored; only the one state is updated.
     */
    override suspend fun updateSelectedCandidate(episodeId: Int, candidateId: String, source: SelectedCandidateUpdateSource) =
        states.update { it.copy(lastSelectedCandidate = candidateId, lastSelectedCandidateChangeSource = source) }
    override suspend fun saveEpisodeVotes(episodeId: Int, votes: List<Vote>, updateRemote: Boolean): ActionResult<Unit> {
        if (updateRemote) synchronized(uploads) { uploads += votes }
        // A remote save sets both localVotes and submittedVotes; a local save sets localVotes
        // only.
        states.update { if (updateRemote) it.copy(localVotes = votes, submittedVotes = votes) else it.copy(localVotes = votes) }
        return ActionResult.Success(Unit)
    }
}

/** Settings where every explanation and onboarding was already seen. */
val seenSettings = object : AppSettingsRepository by recording(mutableListOf()) {
    override fun getIsGameExplanationShown() = flowOf(true)
    override fun observeGameDivideEquallyExplanationShown() = flowOf(true)
    override suspend fun isGameVideoShown() = true
    override suspend fun isQuizOnboardingShown() = true
}

/**
 * The second dependency of the points use case is a recording proxy on a list nobody reads, so any
 * call to it fails the test.
 */
fun currentEpisodeFlowUseCase(config: PublicConfigRepository, episodes: EpisodesRepository) =
    CurrentEpisodeFlowUseCase(EpisodesFlowUseCase(episodes), PublicConfigWithCurrentEpisodePointsFlowUseCase(config, recording(mutableListOf())))

/**
 * quiz defaults to noAnswers, so the drawer sees no quiz answer unless a test passes another
 * repository.
 */
fun drawerManager(config: PublicConfigRepository, quiz: QuizRepository = noAnswers) = AppNavigationDrawerManager(
    false,
    RefreshPublicConfigUseCase(config),
    GetCurrentUnansweredQuestionFlowUseCase(PublicConfigFlowUseCase(config), quiz),
    GetFinalResultFlowUseCase(config),
)

/**
 * Reports no episode with a quiz answer; every other quiz call throws.
 */
val noAnswers = object : QuizRepository by recording(mutableListOf()) {
    override fun observeLastQuizAnswerEpisodeId(): Flow<EpisodeId?> = flowOf(null)
}
