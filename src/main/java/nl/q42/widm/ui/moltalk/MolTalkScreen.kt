/*
 * Shows a web page inside an app-bar scaffold, reading state from MolTalkViewModel and writing UI
 * events back into its mutableState. Each URL change reported by the content clears the loading
 * flag and picks the toolbar mode, which chooses both the navigation icon and what its click does.
 * The system back button and the toolbar back icon both go through handleBackClick. A page-load
 * error puts a full-screen retry message over the content, and a dialog held in state is cleared
 * when it is either confirmed or dismissed.
 */
package nl.q42.widm.ui.moltalk

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.rememberWebViewNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.update
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.moltalk.MolTalkViewModel
import nl.q42.widm.presentation.moltalk.MolTalkViewState
import nl.q42.widm.presentation.moltalk.MoltalkToolbarButtonMode
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FadedContentLoader
import nl.q42.widm.ui.composables.FullScreenMessageSimple
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.LocalAppColors

/**
 * Full-size box painted in the theme's background colour; MolTalkScreen emits it before the
 * scaffold.
 */
@Composable
fun MolTalkBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    )
}

@Composable
fun MolTalkScreen(
    navigator: DestinationsNavigator,
    viewModel: MolTalkViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    // The default MolTalkViewState is used until the view model's state emits for the first time.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = MolTalkViewState())

    // One navigator instance is shared by the web content, the back handlers and the retry button,
    // so every loadUrl call drives the same web view.
    val webNavigator = rememberWebViewNavigator()

    MolTalkBackground()

    // Handles back button press.
    BackHandler {
        // System back is intercepted here and follows the same rules as the toolbar back icon.
        handleBackClick(viewState, webNavigator, viewModel)
    }

    val scrollState = rememberScrollState()

    ScaffoldWithAppBar(
        title = "",
        navigationIcon = painterResource(
            when (viewState.toolbarMode) {
                // The icon and the click action both switch on toolbarMode, so they always change
                // together.
                MoltalkToolbarButtonMode.MENU -> R.drawable.ic_bars
                MoltalkToolbarButtonMode.BACK -> R.drawable.ic_arrow_left
            }
        ),
        onBackClick = {
            when (viewState.toolbarMode) {
                MoltalkToolbarButtonMode.MENU -> viewModel.appNavigationDrawerManager.openDrawer()
                MoltalkToolbarButtonMode.BACK -> handleBackClick(viewState, webNavigator, viewModel)
            }
        },
        scrollState = scrollState
    ) { _ ->
        MolTalkScreenContent(
            viewState = viewState,
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    vertical = 6.dp
                ),
            webNavigator = webNavigator,
            onUrlChanged = {
                Napier.d("Moltalk WebView navigation to: $it")

                viewModel.mutableState.update { state ->
                    state.copy(isLoading = false)
                }
                // Update to correct toolbar state based on URL
                val nextButtonModeState = if (it.contains(viewModel.baseUrl)) {
                    // Only a URL containing baseUrl whose path is exactly "/" counts as the start
                    // page and gets MENU. A path such as "/chat" gives BACK, and so does a URL
                    // with no path segment, because its path does not equal "/".
                    if (Uri.parse(it).path == "/") {
                        MoltalkToolbarButtonMode.MENU
                    } else {
                        MoltalkToolbarButtonMode.BACK
                    }
                } else {
                    // An unrecognised URL falls back to MENU, so the toolbar opens the drawer and
                    // system back goes to the dashboard route.
                    Napier.w("User ended up on an unknown Moltalk URL: $it.")
                    MoltalkToolbarButtonMode.MENU
                }
                viewModel.mutableState.update { state ->
                    state.copy(toolbarMode = nextButtonModeState)
                }
            },
            onLoadWebpageError = {
                viewModel.mutableState.update { state ->
                    state.copy(showLoadPageError = true)
                }
            }
        )

        // Is connection error state visible?
        if (viewState.showLoadPageError) {
            // Drawn after the content so it covers it. Retry sets isLoading so the loader shows
            // during the reload. If startUrl is null, retry only resets the flags.
            FullScreenMessageSimple(
                title = "",
                message = stringResource(R.string.dialog_networkError_description),
                buttonLabel = stringResource(R.string.action_retry),
                contentScrollState = rememberScrollState(),
                onButtonClicked = {
                    viewModel.mutableState.update { state ->
                        state.copy(isLoading = true, showLoadPageError = false)
                    }
                    viewState.startUrl?.let {
                        webNavigator.loadUrl(it) // Reload page
                    }
                }
            )
        }

        // A black box with the loader hides the page until the next onUrlChanged clears isLoading.
        if (viewState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                FadedContentLoader(
                    visible = viewState.isLoading
                )
            }
        }
    }

    // Confirming and dismissing both set dialog to null, which removes the dialog on the next
    // recomposition.
    viewState.dialog?.let {
        Dialog(
            dialog = it,
            onDialogConfirmed = {
                viewModel.mutableState.update { state ->
                    state.copy(dialog = null)
                }
            },
            onDialogDismissed = {
                viewModel.mutableState.update { state ->
                    state.copy(dialog = null)
                }
            }
        )
    }
}

/**
 * In BACK mode this reloads startUrl instead of stepping back through web history, so any sub-page
 * returns straight to the start page; a null startUrl does nothing. In MENU mode it leaves the
 * screen for the "dashboard" route.
 */
fun handleBackClick(
    state: MolTalkViewState,
    webViewNavigator: WebViewNavigator,
    model: MolTalkViewModel
) {
    if (state.toolbarMode == MoltalkToolbarButtonMode.BACK) {
        state.startUrl?.let {
            webViewNavigator.loadUrl(it)
        }
    } else {
        model.navigator.navigateToRoute("dashboard", true)
    }
}
