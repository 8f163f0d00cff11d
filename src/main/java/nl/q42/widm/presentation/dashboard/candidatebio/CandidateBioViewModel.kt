/*
 * Drives the candidate bio screen. On construction it reads three required navigation arguments,
 * then collects the bio flow for that candidate in viewModelScope and turns each non-null bio into
 * a loaded view state. Each resume starts a fetch of all bios, and that fetch's result is used
 * only to decide whether to show an error dialog. Navigation and dialog calls are delegated to the
 * injected navigator and presenter, with dismissal overridden to leave the screen after a load
 * error.
 */
package nl.q42.widm.presentation.dashboard.candidatebio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.dialog.DialogPresenter
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.domain.usecase.candidatebios.FetchCandidateBiosUseCase
import nl.q42.widm.domain.usecase.candidatebios.GetCandidateBioFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.candidatebio.CandidateBioViewState
import nl.q42.widm.ui.resources.ViewStateString

class CandidateBioViewModel(
    private val navigator: RouteNavigator,
    getCandidateBioUseCase: GetCandidateBioFlowUseCase,
    private val fetchCandidateBiosUseCase: FetchCandidateBiosUseCase,
    private val dialogPresenter: DialogPresenterImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RouteNavigator by navigator, DialogPresenter by dialogPresenter {
    /**
     * Starts with isLoading true and no bio, and is replaced as a whole by each non-null bio.
     */
    private val mutableState = MutableStateFlow(CandidateBioScreenViewState())
    /**
     * Exposed as a read-only Flow, so only this class can change the state.
     */
    val viewState: Flow<CandidateBioScreenViewState> = mutableState

    /**
     * A missing argument throws here, and so does a value of the wrong type, because the as? cast
     * yields null; the ViewModel cannot be built without all three.
     */
    init {
        // Navigation arguments of the candidate bio screen
        val candidateId = DestinationsStringNavType.get(savedStateHandle, "candidateId")
            ?: throw RuntimeException("'candidateId' argument is mandatory, but was not present!")
        val voteStatPercentage = savedStateHandle.get<Any>("voteStatPercentage") as? Int
            ?: throw RuntimeException("'voteStatPercentage' argument is mandatory, but was not present!")
        val isEliminated = savedStateHandle.get<Any>("isRemaining") as? Boolean
            ?: throw RuntimeException("'isRemaining' argument is mandatory, but was not present!")

        // flowOn moves the upstream work to the Default dispatcher, and the collection lasts until
        // viewModelScope is cancelled.
        getCandidateBioUseCase.invoke(candidateId)
            .flowOn(Dispatchers.Default)
            .onEach { candidateBio ->
                if (candidateBio != null) {
                    // Null emissions are skipped, so the screen stays loading until a bio arrives;
                    // the previous state is discarded rather than merged.
                    mutableState.update {
                        // Only the String entries of bio become paragraphs, and any other entries
                        // are dropped.
                        CandidateBioScreenViewState(
                            isLoading = false,
                            candidateBioViewState = CandidateBioViewState(
                                candidateId = candidateBio.candidateId,
                                fullName = candidateBio.fullName,
                                paragraphs = candidateBio.bio.filterIsInstance<String>(),
                                bioImage = candidateBio.bioImage,
                                voteStatPercentage = voteStatPercentage,
                                isRemaining = isEliminated,
                            )
                        )
                    }

                }
            }.launchIn(viewModelScope)
    }

    /**
     * Runs on every resume, so each return to the screen tries the fetch again.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            val result = fetchCandidateBiosUseCase.invoke()
            when (result) {
                is ActionResult.Error -> {
                    // The dialog is shown only while no bio has been displayed; if an earlier bio
                    // is on screen, a failed fetch stays silent.
                    if (mutableState.value.isLoading) {
                        showDialog(
                            DialogData(
                                description = ViewStateString.Res(R.string.candidateBio_error),
                                tag = DialogLoadErrorTag
                            )
                        )
                    }

                }

                is ActionResult.Success -> Unit
            }
        }
    }

    fun onBackIconClicked() = navigateUp()

    /**
     * Closing the load-error dialog also navigates up, since the screen has nothing to show; other
     * tags are only dismissed.
     */
    override fun dismissDialog(tag: Any) {
        dialogPresenter.dismissDialog(tag)
        if (tag == DialogLoadErrorTag) {
            navigator.navigateUp()
        }
    }
}
