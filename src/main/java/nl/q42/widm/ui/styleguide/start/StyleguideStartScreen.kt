/*
 * Shows the styleguide start screen as a navigation destination. It hands the navigator to the
 * view model, collects the view model's state with lifecycle awareness, and draws a scaffold with
 * an app bar around the screen content. One scroll state is created here and passed to both the
 * scaffold and the content, so they share one scroll position. Navigation icon clicks and dialog
 * dismiss or confirm events go back to the view model.
 */
package nl.q42.widm.ui.styleguide.start

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.styleguide.start.StyleguideStartViewModel
import nl.q42.widm.presentation.styleguide.start.StyleguideStartViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Destination
@Composable
internal fun StyleguideStartScreen(
    navigator: DestinationsNavigator,
    viewModel: StyleguideStartViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)

    val contentScrollState = rememberScrollState()

    // A default state is used until the flow emits, so the first composition always has a value to
    // render.
    val viewState: StyleguideStartViewState by viewModel.state.collectAsStateWithLifecycle(
        initialValue = StyleguideStartViewState()
    )

    // The title is a fixed literal rather than a string resource, while the icon's accessibility
    // text is localized.
    ScaffoldWithAppBar(
        title = "Styleguide",
        navigationIcon = painterResource(R.drawable.ic_bars),
        navigationIconContentDescription = stringResource(R.string.action_menu_open_accessibility),
        onBackClick = viewModel::onNavIconClicked,
        scrollState = contentScrollState
    ) { insetsPadding ->
        StyleguideStartScreenContent(insetsPadding, contentScrollState, viewState)
    }

    // A dialog is composed only while the state holds a non-null one, so clearing it in the view
    // model removes it from screen.
    viewState.dialog?.let {
        Dialog(
            dialog = it,
            onDialogDismissed = viewModel::onDialogDismissed,
            onDialogConfirmed = viewModel::onDialogConfirmed,
        )
    }
}
