/*
 * Checks that PoolsStartViewModel first shows the loading state and, once the screen is resumed,
 * shows the repository's pools sorted by name. The repository object starts its flow at null and
 * fills it only when fetchPools is called, so the loading state can be seen before any fetch. The
 * view model reads that flow through PoolsFlowUseCase and starts the fetch through
 * FetchPoolsUseCase, and both use cases wrap the same object. The test polls the state with
 * awaitUntil rather than driving a dispatcher.
 */
package nl.q42.widm.presentation.pools

import android.view.accessibility.AccessibilityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.repo.PoolRepository
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.domain.usecase.pools.PoolsFlowUseCase
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.presentation.FakePublicConfigRepository
import nl.q42.widm.presentation.awaitUntil
import nl.q42.widm.presentation.drawerManager
import nl.q42.widm.presentation.noAnalytics
import nl.q42.widm.presentation.pools.start.PoolsStartViewModel
import nl.q42.widm.presentation.pools.start.PoolsViewState
import nl.q42.widm.presentation.publicConfig
import nl.q42.widm.presentation.recording
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PoolsStartViewModelTest {
    /**
     * Only id and name vary, so the pools differ from each other by name alone.
     */
    private fun pool(id: String, name: String) = Pool(id, name, null, emptyList(), 3, null, null, null)
    /**
     * The list is not in the expected order, so the final assertion holds only if the view model
     * sorts the pools.
     */
    private val held = listOf(pool("1", "bravo"), pool("2", "Alpha"), pool("3", "charlie"))

    /** Holds nothing until fetched, then the pools above. */
    private val pools = object : PoolRepository by recording(mutableListOf()) {
        // Null stands for "nothing fetched yet", which the view model is expected to show as
        // Loading.
        override val poolsFlow = MutableStateFlow<List<Pool>?>(null)
        override suspend fun fetchPools(force: Boolean): ActionResult<Unit> {
            // Publishing the list here is what moves the screen from Loading to HasPools.
            poolsFlow.value = held
            return ActionResult.Success(Unit)
        }
    }
    private val config = FakePublicConfigRepository(publicConfig())
    private val viewModel = PoolsStartViewModel(
        MyRouteNavigator(),
        noAnalytics,
        RefreshPublicConfigUseCase(config),
        drawerManager(config),
        PoolsFlowUseCase(pools),
        FetchPoolsUseCase(pools),
        PublicConfigFlowUseCase(config),
        SnackbarManager(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(AccessibilityManager::class.java)!!),
    )

    /**
     * Blocks for the current value of the state flow and keeps only its pools part.
     */
    private fun shown() = runBlocking { viewModel.state.first() }.poolsViewState

    @Test
    fun thePoolsTheRepositoryHoldsAreShownSortedByName() {
        // Nothing has called fetchPools yet, so the flow is still null.
        awaitUntil { shown() == PoolsViewState.Loading }
        // Resuming is the step expected to start the fetch.
        viewModel.onScreenResumed()
        awaitUntil { shown() is PoolsViewState.HasPools }
        // Display names are compared in order: "Alpha", "bravo", "charlie" from the held order
        // "bravo", "Alpha", "charlie".
        assertEquals(listOf("Alpha", "bravo", "charlie"), (shown() as PoolsViewState.HasPools).pools.map { it.displayName })
    }
}
