/*
 * Supplies CandidateStatViewState values to Compose previews; its sequence is empty, so it yields
 * no values.
 */
package nl.q42.widm.ui.dashboard.start.votestats

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.presentation.dashboard.start.CandidateStatViewState

class CandidateStatProvider : PreviewParameterProvider<CandidateStatViewState> {
    override val values: Sequence<CandidateStatViewState> = emptySequence()
}
