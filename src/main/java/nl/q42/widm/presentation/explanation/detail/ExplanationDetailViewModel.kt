/*
 * Drives the explanation detail screen. It reads the required explanationId from the saved
 * navigation state and maps it to an ExplanationType, which seeds a single state flow. It sends an
 * analytics page event when the screen starts and hands navigation to the injected RouteNavigator.
 * Both dialog callbacks only clear the dialog from the state.
 */
package nl.q42.widm.presentation.explanation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.navigation.viewmodel.RouteNavigator

class ExplanationDetailViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RouteNavigator by navigator {
    /**
     * Built when the ViewModel is created, so a missing argument throws a RuntimeException at once
     * rather than leaving the state without a type.
     */
    val navArgs = ExplanationDetailNavArgs(
        explanationId = DestinationsStringNavType.get(savedStateHandle, "explanationId")
            ?: throw RuntimeException("'explanationId' argument is mandatory, but was not present!")
    )

    private val _state =
        MutableStateFlow(
            ExplanationDetailViewState(
                explanationType = ExplanationType.fromString(navArgs.explanationId)
            )
        )
    val state: Flow<ExplanationDetailViewState> = _state

    fun onScreenStarted() {
        // Only the three known types send a page event. Any other type, such as EMPTY, gives null,
        // so nothing is tracked.
        when (_state.value.explanationType) {
            ExplanationType.PRIVACY -> PageEvent.Uitleg.Privacy
            ExplanationType.ABOUT -> PageEvent.Uitleg.OverDeApp
            ExplanationType.GAME -> PageEvent.Uitleg.Speluitleg
            else -> null
        }?.let { analytics.track(it) }
    }

    fun onNavIconClicked() {
        navigateUp()
    }

    fun onDialogDismissed(tag: Any) {
        _state.update { it.copy(dialog = null) }
    }

    /**
     * Confirming does the same as dismissing, and both ignore the tag.
     */
    fun onDialogConfirmed(tag: Any) {
        onDialogDismissed(tag)
    }
}
