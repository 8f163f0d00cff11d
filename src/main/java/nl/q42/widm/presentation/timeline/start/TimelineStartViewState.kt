/*
 * Models the three states of the timeline start screen: loading, empty with a message, and showing
 * a timeline. The sealed base supplies defaults for title, help flags, dialog and score, and
 * subclasses override these where they carry their own values. This lets the UI read those fields
 * from any state.
 */
package nl.q42.widm.presentation.timeline.start

import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.domain.model.Timeline
import nl.q42.widm.domain.model.UserScore
import nl.q42.widm.ui.resources.ViewStateString

sealed class TimelineStartViewState(
    open val screenTitle: ViewStateString = ViewStateString.Res(R.string.timeline_screenTitle),
    open val showHelpButton: Boolean = false,
    open val showHelpOverlay: Boolean = false,
    open val dialog: DialogData? = null,
    open val userScore: UserScore? = null
) {
    /**
     * Loading and NoTimeline carry only dialog and score, so their title and help flags keep the
     * base defaults.
     */
    data class Loading(
        override val dialog: DialogData?,
        override val userScore: UserScore?
    ) : TimelineStartViewState(
        dialog = dialog,
        userScore = userScore
    )

    data class NoTimeline(
        override val dialog: DialogData?,
        override val userScore: UserScore?,
        val message: ViewStateString
    ) : TimelineStartViewState(
        dialog = dialog,
        userScore = userScore
    )

    /**
     * Only userScore is passed to the base, but every overridden property is read from this data
     * class, so callers see the constructor values.
     */
    data class HasTimeline(
        val avatarUrl: String? = null,
        override val screenTitle: ViewStateString,
        val extraUserStatsViewState: ExtraUserStatsViewState?,
        val timeline: Timeline,
        val candidateNames: Map<String, String>,
        override val showHelpButton: Boolean,
        override val showHelpOverlay: Boolean,
        override val dialog: DialogData? = null,
        override val userScore: UserScore? = null
    ) : TimelineStartViewState(
        userScore = userScore
    ) {
        /**
         * molBonus comes from the timeline and ranking from the navigation rank, and either may be
         * null.
         */
        data class ExtraUserStatsViewState(
            val molBonus: Int?,
            val ranking: Int?
        )
    }
}
