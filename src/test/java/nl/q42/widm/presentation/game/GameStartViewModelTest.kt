/*
 * Runs GameStartViewModel against fake episode and config repositories with 100 episode points and
 * checks the voting rules through its stateFlow. Each candidate's maximum is what the other votes
 * leave of the total, and points above that maximum are dropped. A submit with points still
 * undivided opens a dialog instead of uploading. onPointsChanged applies to whichever candidate is
 * selected, so the order of selectCandidate and onPointsChanged calls decides who gets the points.
 * Only a full division of all 100 reaches FakeEpisodesRepository.uploads.
 */
package nl.q42.widm.presentation.game

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.avro.demol.R
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetIsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeLastSelectedCandidateUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeTunnelVisionMessageShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeVotesUseCase
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.presentation.FakeEpisodesRepository
import nl.q42.widm.presentation.FakePublicConfigRepository
import nl.q42.widm.presentation.awaitUntil
import nl.q42.widm.presentation.currentEpisodeFlowUseCase
import nl.q42.widm.presentation.drawerManager
import nl.q42.widm.presentation.game.start.GameStartViewModel
import nl.q42.widm.presentation.game.start.ViewIndex
import nl.q42.widm.presentation.noAnalytics
import nl.q42.widm.presentation.publicConfig
import nl.q42.widm.presentation.seenSettings
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.sound.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class GameStartViewModelTest {
    /**
     * lastSelected makes A the candidate that is selected when the state loads, so the first
     * onPointsChanged goes to A.
     */
    private val episodes = FakeEpisodesRepository(lastSelected = "A")
    private val config = FakePublicConfigRepository(publicConfig(points = 100))
    private val viewModel = GameStartViewModel(
        MyRouteNavigator(),
        noAnalytics,
        drawerManager(config),
        RefreshPublicConfigUseCase(config),
        PublicConfigFlowUseCase(config),
        IsGameExplanationShownUseCase(seenSettings),
        SetGameExplanationShownUseCase(seenSettings),
        IsGameVideoShownUseCase(seenSettings),
        SetIsGameVideoShownUseCase(seenSettings),
        SetEpisodeTunnelVisionMessageShownUseCase(episodes),
        currentEpisodeFlowUseCase(config, episodes),
        SetEpisodeVotesUseCase(episodes),
        SetEpisodeLastSelectedCandidateUseCase(episodes),
        SoundPlayer(ApplicationProvider.getApplicationContext()),
    )

    @Test
    fun pointsStayWithinTheEpisodeTotalAndAreOnlySubmittedWhenAllAreDivided() {
        val model = viewModel.stateFlow
        // The episode and config reach the state asynchronously. Until they do, neither the
        // selection of A nor her 100-point maximum is set.
        awaitUntil { model.value.selectedCandidateId == "A" && model.value.votingStage?.selectedCandidateMaxPoints == 100 }
        viewModel.onPointsChanged(60)

        // B may take at most what A left of the 100; more is refused
        viewModel.selectCandidate(ViewIndex(1), "B")
        // B's maximum is 100 minus A's 60, which is 40.
        assertEquals(40, model.value.votingStage?.selectedCandidateMaxPoints)
        viewModel.onPointsChanged(50)
        // 50 is above B's 40, so no vote for B is recorded and only A's vote stays.
        assertEquals(listOf(Vote("A", 60)), model.value.localVotes)

        viewModel.onPointsChanged(30)
        // 30 for B leaves 100 − 60 − 30 = 10 undivided, so the submit opens the points-remaining
        // dialog with "10" and uploads nothing.
        viewModel.onVoteSubmitClicked()
        assertEquals(ViewStateString.Res(R.string.game_pointsRemainingDialog_title), model.value.dialog?.title)
        assertEquals(ViewStateString.Res(R.string.game_pointsRemainingDialog_description, listOf("10")), model.value.dialog?.description)

        // Closes the dialog, then 40 for B brings the division to exactly 100.
        viewModel.onDialogDismissed(Unit)
        viewModel.onPointsChanged(40)
        viewModel.onVoteSubmitClicked()
        // The upload runs asynchronously, so the test polls the fake until it has one before
        // comparing.
        awaitUntil { episodes.uploads.isNotEmpty() }
        // Exactly one upload, holding both votes in the order they were given.
        assertEquals(listOf(listOf(Vote("A", 60), Vote("B", 40))), episodes.uploads)
    }
}
