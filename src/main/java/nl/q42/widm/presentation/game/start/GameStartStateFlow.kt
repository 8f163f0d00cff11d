package nl.q42.widm.presentation.game.start

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects the model state and maps it to a view state.
 */
internal class GameStartStateFlow(
    private val upstream: Flow<GameStartModel>,
) : Flow<GameStartViewState> {
    /**
     * Every model emitted upstream yields exactly one view state downstream, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<GameStartViewState>) {
        upstream.collect(GameStartStateCollector(collector))
    }
}
