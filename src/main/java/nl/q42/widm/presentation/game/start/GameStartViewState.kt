/*
 * Holds the immutable state of the game start screen: the remaining candidates, point totals, the
 * ruler, dialogs, full-screen messages and the current selection. Initial is the loading state to
 * start from. The two message constants are full-screen messages built once, each carrying one of
 * the tag constants that identifies it.
 */
package nl.q42.widm.presentation.game.start

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.resources.ViewStateString

data class GameStartViewState(
    val screenTitle: String,
    val screenTitleDescription: String,
    val remainingCandidates: ImmutableList<CandidateViewState>,
    val initiallySelectedCandidateId: String?,
    val selectedCandidateMaxPoints: Int,
    val totalPoints: Int,
    val bottomSection: GameBottomSectionViewState?,
    val ruler: RulerViewState?,
    val dialog: DialogData?,
    val pointsInputFieldsValue: String,
    val fullScreenMessage: FullScreenMessageData?,
    val showFullScreenHelpVideo: Boolean,
    val isLoading: Boolean,
    val showDivideEqually: Boolean,
    val selectedViewIndex: ViewIndex,
    val selectedCandidateIndex: CandidateIndex?,
    val selectedCandidate: CandidateViewState?,
    val fullscreenError: ViewStateString?,
) {
    /**
     * Fixed at 50,000 on every instance; because it is declared in the class body and not the
     * constructor, it is left out of equals, hashCode, toString and copy.
     */
    val maxPointsLimit = 50_000

    companion object {
        /**
         * Starting state: isLoading is true, every list is empty, every optional section is null,
         * the preselected candidate id is "A" and the view index starts at 25000.
         */
        val Initial = GameStartViewState(
            screenTitle = "",
            screenTitleDescription = "",
            remainingCandidates = emptyList<CandidateViewState>().toImmutableList(),
            initiallySelectedCandidateId = "A",
            selectedCandidateMaxPoints = 0,
            totalPoints = 0,
            bottomSection = null,
            ruler = null,
            dialog = null,
            pointsInputFieldsValue = "",
            fullScreenMessage = null,
            showFullScreenHelpVideo = false,
            isLoading = true,
            showDivideEqually = false,
            selectedViewIndex = ViewIndex(25000),
            selectedCandidateIndex = null,
            selectedCandidate = null,
            fullscreenError = null,
        )

        /**
         * Built once in the companion, so every state that shows it shares this instance;
         * autoDismissOnButtonClick is false, and the secondary button uses the default cancel
         * label.
         */
        val tunnelVisionMessage = FullScreenMessageData(
            title = ViewStateString.Res(R.string.notice_tunnelVision_title),
            message = ViewStateString.Res(R.string.notice_tunnelVision_message),
            dismissButtonLabel = ViewStateString.Res(R.string.notice_tunnelVision_comfirmation),
            secondaryButtonLabel = ViewStateString.Res(R.string.dialog_defaultCancel),
            autoDismissOnButtonClick = false,
            tag = TUNNEL_VISION_MESSAGE_TAG,
        )

        /**
         * Same shape as the tunnel vision message, but its secondary button uses the explanation's
         * own "more" string instead of the default cancel label.
         */
        public val gameExplanationMessage = FullScreenMessageData(
            title = ViewStateString.Res(R.string.notice_gameExplanation_title),
            message = ViewStateString.Res(R.string.notice_gameExplanation_message),
            dismissButtonLabel = ViewStateString.Res(R.string.notice_gameExplanation_confirmation),
            secondaryButtonLabel = ViewStateString.Res(R.string.notice_gameExplanation_more),
            autoDismissOnButtonClick = false,
            tag = GAME_EXPLANATION_MESSAGE_TAG,
        )
    }
}
