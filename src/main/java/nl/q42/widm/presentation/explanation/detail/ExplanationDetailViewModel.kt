package nl.q42.widm.presentation.explanation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.navigation.viewmodel.RouteNavigator

/**
 * Navigation calls are handed to the injected navigator.
 */
class ExplanationDetailViewModel(
    private val navigator: RouteNavigator,
    private val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RouteNavigator by navigator {
    /**
     * If 'explanationId' is missing from the saved state, construction throws, so this screen
     * never exists without it.
     */
    val navArgs = ExplanationDetailNavArgs(
        explanationId = DestinationsStringNavType.safeGet(savedStateHandle, "explanationId")
            ?: throw RuntimeException("'explanationId' argument is mandatory, but was not present!")
    )

    /**
     * The explanation type is derived once from the id and nothing here changes it later.
     */
    private val _state =
        MutableStateFlow(
            ExplanationDetailViewState(
                explanationType = ExplanationType.fromString(navArgs.explanationId)
            )
        )
    /**
     * Exposed as a read-only Flow so only this class can update the state.
     */
    val state: Flow<ExplanationDetailViewState> = _state
}
