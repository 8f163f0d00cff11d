/*
 * Holds the state of the divide-equally game screen: the episode, a points total, candidate ids in
 * selection order, one display state per candidate and an optional dialog. Its companion keeps one
 * shared explanation dialog built from string resources.
 */
package nl.q42.widm.presentation.game.divideequally

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.ui.resources.ViewStateString

data class GameDivideEquallyViewState(
    val episodeId: EpisodeId? = null,
    val totalPoints: Int = 0,
    val candidateSelectionOrder: ImmutableList<String> = emptyList<String>().toImmutableList(),
    val candidatesViewState: ImmutableList<DivideEquallyCandidateViewState> =
        emptyList<DivideEquallyCandidateViewState>().toImmutableList(),
    val dialog: DialogData? = null
) {
    companion object {
        /**
         * The fixed tag lets handlers that receive a dialog tag tell this dialog apart from
         * others.
         */
        val explanationDialog = DialogData(
            title = ViewStateString.Res(R.string.game_divideEqually_explanationDialog_title),
            description = ViewStateString.Res(R.string.game_divideEqually_explanationDialog_description),
            confirmButton = ViewStateString.Res(R.string.game_divideEqually_explanationDialog_confirmButton),
            tag = "DIVIDE_EQUALLY_EXPLANATION_DIALOG_TAG"
        )
    }
}
