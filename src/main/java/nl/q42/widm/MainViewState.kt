/*
 * Immutable data class whose fields all default to null or false, so MainViewState() is the empty
 * state and copy() changes single fields.
 */
package nl.q42.widm

import nl.q42.widm.domain.model.UserEpisodeResultStatus

data class MainViewState(
    val showEpisodeResultModalWithStatus: UserEpisodeResultStatus? = null,
    val finalResultOverlayViewState: FinalResultOverlayViewState? = null,
    val showPanicModeOverlay: Boolean = false,
    val isPanicModeLoading: Boolean = false,
    val isFinalOfSeason: Boolean = false,
    val showThanksForPlayingOverlay: Boolean = false,
    val showRequireAppUpdateOverlay: Boolean = false,
    val showNewAccountOverlay: Boolean = false
)
