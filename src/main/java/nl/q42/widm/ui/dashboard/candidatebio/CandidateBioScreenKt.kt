/*
 * Shows one candidate's bio inside an app-bar scaffold, with navigation and dialogs routed through
 * the view model. The view model's view state is collected with the lifecycle and decides both
 * whether the bio is drawn and whether the loading overlay shows. Resume events are handed to the
 * view model's onScreenResumed.
 */
package nl.q42.widm.ui.dashboard.candidatebio

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.dashboard.candidatebio.CandidateBioScreenViewState
import nl.q42.widm.presentation.dashboard.candidatebio.CandidateBioViewModel
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.composables.FadedContentLoader
import nl.q42.widm.ui.composables.candidatebio.CandidateBio
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun CandidateBioScreen(
    navigator: DestinationsNavigator,
    viewModel: CandidateBioViewModel = hiltViewModel(),
) {
    InitNavigator(
        destinationsNavigator = navigator,
        routeNavigator = viewModel,
    )
    onLifecycleResume(viewModel::onScreenResumed)

    // Remembered outside the bio content, so the scroll position is kept while the bio view state
    // is briefly null.
    val scrollState = rememberScrollState()
    // A default view state is drawn until the flow first emits.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(CandidateBioScreenViewState())

    ScaffoldWithAppBar(
        navigationIcon = painterResource(R.drawable.ic_arrow_left),
        title = "",
        onBackClick = viewModel::onBackIconClicked,
        navigationIconContentDescription = "",
    ) { insetsPadding ->
        viewState.candidateBioViewState?.let { bioViewState ->
            CandidateBio(
                viewState = bioViewState,
                scrollState = scrollState,
                insetsPadding = insetsPadding,
            )
        }

        // Drawn after the bio in the same content, so the loader can show on top of an existing
        // bio whenever isLoading is set.
        FadedContentLoader(
            visible = viewState.isLoading,
        )
    }

    InitDialogDisplayer(viewModel)
}
