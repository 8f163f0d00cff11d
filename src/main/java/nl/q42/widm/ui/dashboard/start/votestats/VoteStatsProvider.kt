/*
 * Supplies the candidate stat lists that VoteStatsPreview receives through @PreviewParameter; the
 * sequence here is empty.
 */
package nl.q42.widm.ui.dashboard.start.votestats

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.presentation.dashboard.start.CandidateStatViewState

class VoteStatsProvider : PreviewParameterProvider<List<CandidateStatViewState>> {
    override val values: Sequence<List<CandidateStatViewState>> = emptySequence()
}
