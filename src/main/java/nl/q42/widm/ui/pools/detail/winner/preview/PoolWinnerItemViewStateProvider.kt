/*
 * Preview parameter source for a pool winner item; it yields nothing, so no preview instances get
 * generated.
 */
package nl.q42.widm.ui.pools.detail.winner.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerItemViewState

class PoolWinnerItemViewStateProvider : PreviewParameterProvider<PoolWinnerItemViewState> {
    /**
     * Empty sequence, so no values reach the preview.
     */
    override val values: Sequence<PoolWinnerItemViewState> = emptySequence()
}
