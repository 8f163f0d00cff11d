/*
 * Drives GameDivideEquallyViewModel with fake episode and config repositories that hold 100
 * episode points. It checks how clicking a candidate adds her to an equal split of those points or
 * removes her from it. Each read takes the current value of state with first(), so every check
 * sees the state as it is at that moment.
 */
package nl.q42.widm.presentation.game

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeLastSelectedCandidateUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeVotesUseCase
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.presentation.FakeEpisodesRepository
import nl.q42.widm.presentation.FakePublicConfigRepository
import nl.q42.widm.presentation.awaitUntil
import nl.q42.widm.presentation.currentEpisodeFlowUseCase
import nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewModel
import nl.q42.widm.presentation.publicConfig
import nl.q42.widm.presentation.seenSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class GameDivideEquallyViewModelTest {
    /**
     * lastSelected gives the fake a previously chosen candidate, as the real repository would
     * have.
     */
    private val episodes = FakeEpisodesRepository(lastSelected = "A")
    private val config = FakePublicConfigRepository(publicConfig(points = 100))
    private val viewModel = GameDivideEquallyViewModel(
        MyRouteNavigator(),
        currentEpisodeFlowUseCase(config, episodes),
        IsGameDivideEquallyExplanationShownUseCase(seenSettings),
        SetGameDivideEquallyExplanationShownUseCase(seenSettings),
        SetEpisodeVotesUseCase(episodes),
        SetEpisodeLastSelectedCandidateUseCase(episodes),
        GetFinalResultFlowUseCase(config),
    )

    private fun points() = runBlocking { viewModel.state.first() }.candidatesViewState.map { it.points }

    @Test
    fun theChosenCandidatesShareTheEpisodePoints() {
        // The state fills in asynchronously from the fakes. Clicking before the total and all
        // three candidates are present would race that loading.
        awaitUntil { runBlocking { viewModel.state.first() }.totalPoints == 100 && points().size == 3 }

        listOf("A", "B", "C").forEach(viewModel::onCandidateClicked)
        // 100 over three is 33 with 1 left over, and the leftover point goes to A. A is both first
        // in the list and first picked, which gives 34, 33, 33.
        assertEquals(listOf(34, 33, 33), points())

        viewModel.onCandidateClicked("B")
        // Clicking B again takes her out of the split: 100 over two is 50 each. A candidate who is
        // not picked has null points, not 0.
        assertEquals(listOf(50, null, 50), points())
    }
}
