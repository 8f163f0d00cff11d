/*
 * Preview parameter source for the pool winner screen state, currently producing an empty sequence
 * of states.
 */
package nl.q42.widm.ui.pools.detail.winner.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerViewState

class PoolWinnerPreviewViewStateProvider : PreviewParameterProvider<PoolWinnerViewState> {
    /**
     * No states are supplied to previews.
     */
    override val values: Sequence<PoolWinnerViewState> = emptySequence()
}
