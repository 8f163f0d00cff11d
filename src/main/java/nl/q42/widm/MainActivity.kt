/*
 * Hosts the app's Compose UI: a theme, a navigation drawer wrapping the nav graph, a pools-join
 * dialog, snackbars and a stack of full-screen overlays driven by MainViewState. It also turns
 * incoming intents into in-app navigation. onCreate checks Play Services and then sets the
 * content. Composing AppContent assigns viewModel and stores the NavHostController on it, and only
 * after that is the launch intent passed to onNewIntent. onNewIntent either hands a join token to
 * poolsJoinDeepLinkViewModel, whose joinUri is later consumed by PoolsJoinDeeplinkHandler, or
 * navigates directly. onResume and onPause start and stop the drawer manager's coroutine work.
 */
package nl.q42.widm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.core.presentation.navigation.createViewState
import nl.q42.widm.navigation.AppNavigation
import nl.q42.widm.navigation.DeeplinkParser
import nl.q42.widm.navigation.DeeplinkResult
import nl.q42.widm.navigation.NavGraphs
import nl.q42.widm.playservices.checkGooglePlayServicesAvailable
import nl.q42.widm.presentation.pools.join.PoolsJoinDeepLinkViewModel
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.overlay.AppUpdateRequiredOverlay
import nl.q42.widm.ui.composables.overlay.NewAccountOverlay
import nl.q42.widm.ui.composables.overlay.PanicModeOverlay
import nl.q42.widm.ui.composables.overlay.ThankYouOverlay
import nl.q42.widm.ui.composables.window.AppNavigationDrawer
import nl.q42.widm.ui.composables.window.LocalSnackBarHostState
import nl.q42.widm.ui.composables.window.WidmSnackBarVisuals
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.episoderesult.EpisodeResultOverlay
import nl.q42.widm.ui.finalresult.FinalResultOverlay
import nl.q42.widm.ui.openExternalBrowser
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.compose.onLifecycleStop

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    lateinit var deeplinkParser: DeeplinkParser
    /**
     * Assigned only while AppContent composes, not in onCreate, so code outside composition must
     * check isInitialized before reading it, as onNewIntent does.
     */
    lateinit var viewModel: MainViewModel
    lateinit var poolsJoinDeepLinkViewModel: PoolsJoinDeepLinkViewModel
    lateinit var appNavigationDrawerManager: AppNavigationDrawerManager
    lateinit var snackbarManager: SnackbarManager
    /**
     * Opened in an external browser from the thank-you overlay's button.
     */
    lateinit var avroTrosWebsiteUrl: Uri
    /**
     * Opened in an external browser from the update-required overlay's button.
     */
    lateinit var playstoreUrl: Uri

    @Composable
    private fun AppContent() = AppTheme {
        // hiltViewModel returns the instance held by the activity's ViewModelStore, so reassigning
        // it on every recomposition keeps the same object.
        viewModel = hiltViewModel()

        // PoolsJoinDeepLinkViewModel
        val poolsJoinDialog by poolsJoinDeepLinkViewModel.dialog.collectAsStateWithLifecycle(null)

        // Navigation
        val navController = rememberNavController()
        // Kept on the view model so onNewIntent, which runs outside composition, can navigate with
        // the same controller the nav host uses.
        viewModel.navHostController = navController

        // App lifecycle actions
        onLifecycleStart {
            viewModel.onScreenStarted()
        }
        onLifecycleStop {
            viewModel.onScreenStopped()
        }

        // Handling
        val snackbarHostState = remember { SnackbarHostState() }
        // Until the view model emits, a default MainViewState drives the overlays.
        val mainViewState by viewModel.stateFlow.collectAsStateWithLifecycle(initialValue = MainViewState())
        val navigationDrawerViewState by appNavigationDrawerManager.publicViewState.collectAsStateWithLifecycle(
            initialValue = createViewState()
        )

        // Overlays, Dialogs & SnackBars
        PoolsJoinDeeplinkHandler(navController)
        // Gets the host state as a parameter because it is called outside the
        // CompositionLocalProvider below.
        DisplaySnackbarIfNeeded(snackbarHostState)
        // Descendant screens read this same host state through LocalSnackBarHostState, so every
        // snackbar goes through one queue.
        CompositionLocalProvider(LocalSnackBarHostState provides snackbarHostState) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                AppNavigationDrawer(
                    drawerViewState = navigationDrawerViewState,
                    onDrawerRouteSelected = remember {
                        { route: String ->
                            appNavigationDrawerManager.setRoute(navController, route)
                        }
                    },
                    onOpenDrawerRequestHandled = remember {
                        // Remembering the method reference keeps the callback identity stable
                        // across recompositions, so the drawer is not recomposed just because of a
                        // new lambda.
                        appNavigationDrawerManager::onOpenDrawerRequestHandled
                    },
                    onLogosClicked = remember {
                        {
                            // Tapping the logos routes the drawer to the "styleguide" route
                            // through the same path as a normal drawer selection.
                            appNavigationDrawerManager.setRoute(navController, "styleguide")
                        }
                    }
                ) {
                    AppNavigation(
                        navController,
                        NavGraphs.root,
                        startRoute = viewModel.startRoute,
                    )
                }
            }

            // The dialog exists only while the flow emits non-null. Dismiss and confirm both send
            // the dialog's tag back, so the view model can tell which dialog was answered.
            poolsJoinDialog?.let {
                Dialog(
                    dialog = it,
                    onDialogDismissed = { tag ->
                        poolsJoinDeepLinkViewModel.onDialogDismissed(tag)
                    },
                    onDialogConfirmed = { tag ->
                        poolsJoinDeepLinkViewModel.onDialogConfirmed(tag)
                    }
                )
            }

            // Emitted after the Surface, so the overlays draw above the drawer and the navigation
            // content.
            AppOverlays(mainViewState)
        }
    }

    /**
     * Each overlay has its own condition, so several can be composed at once if the state sets
     * more than one. Back on the panic, thank-you and update overlays finishes the activity, while
     * the other overlays report back to the view model.
     */
    @Composable
    private fun AppOverlays(state: MainViewState) {
        // Overlays
        state.showEpisodeResultModalWithStatus?.let { guessStatus ->
            EpisodeResultOverlay(
                onContinueClicked = {
                    viewModel.onEpisodeResultOverlayContinueClicked()
                },
                onBackClicked = {
                    viewModel.onEpisodeResultOverlayBackClicked()
                },
                userEpisodeResultStatus = guessStatus,
                isFinalOfSeason = state.isFinalOfSeason
            )
        }
        state.finalResultOverlayViewState?.let {
            FinalResultOverlay(
                molName = it.molName,
                molCandidateId = it.molCandidateId,
                onContinueClicked = {
                    viewModel.onFinalResultOverlayContinueClicked()
                },
                onBackClicked = {
                    viewModel.onFinalResultOverlayBackClicked()
                }
            )
        }
        if (state.showPanicModeOverlay) {
            PanicModeOverlay(
                onBackClicked = {
                    finish()
                },
                onButtonClicked = {
                    viewModel.onPanicModeButtonClicked()
                },
                isButtonLoading = state.isPanicModeLoading
            )
        }
        if (state.showThanksForPlayingOverlay) {
            ThankYouOverlay(
                onBackClicked = {
                    finish()
                },
                onButtonClicked = {
                    openExternalBrowser(avroTrosWebsiteUrl)
                }
            )
        }
        // Enter grows the overlay from 75% of its full height and exit shrinks it to 50%, both
        // with a fade. For a 400 px overlay that means growing from 300 px and shrinking to 200
        // px.
        AnimatedVisibility(
            enter = fadeIn() + expandVertically(
                initialHeight = { (it * 0.75).toInt() }
            ),
            exit = fadeOut() + shrinkVertically(
                targetHeight = { (it * 0.5).toInt() }
            ),
            visible = state.showNewAccountOverlay
        ) {
            // Both the button and back call the same close handler, so either one hides the
            // overlay.
            NewAccountOverlay(
                onButtonClicked = {
                    viewModel.onCloseNewAccountOverlayClicked()
                },
                onBackClicked = {
                    viewModel.onCloseNewAccountOverlayClicked()
                }
            )
        }
        if (state.showRequireAppUpdateOverlay) {
            AppUpdateRequiredOverlay(
                onBackClicked = {
                    finish()
                },
                onButtonClicked = {
                    openExternalBrowser(playstoreUrl)
                }
            )
        }
    }

    @Composable
    private fun DisplaySnackbarIfNeeded(snackbarHostState: SnackbarHostState) {
        // Null means there is no snackbar to show.
        val snackBarSpec by snackbarManager.snackbarSpec.collectAsStateWithLifecycle(null)
        val snackBarVisuals = snackBarSpec?.let {
            // A null action label becomes an empty string here.
            WidmSnackBarVisuals(
                message = it.message.resolveString(),
                actionLabel = it.actionLabel ?: "",
                isError = it.isError,
                id = it.id
            )
        }
        // The effect restarts whenever the visuals change, which cancels the previous showSnackbar
        // call.
        LaunchedEffect(snackBarVisuals) {
            // Dismissing the current snackbar first lets the new one replace it instead of waiting
            // behind it.
            snackbarHostState.currentSnackbarData?.dismiss()
            snackBarVisuals?.let {
                // showSnackbar suspends until the snackbar is dismissed or this effect is
                // cancelled by a newer spec.
                snackbarHostState.showSnackbar(it)
            }
        }
    }

    @Composable
    private fun PoolsJoinDeeplinkHandler(navController: NavHostController) {
        // Uri.EMPTY is the "nothing pending" value, both as the initial value and after a join has
        // been handled.
        val joinUri by poolsJoinDeepLinkViewModel.joinUri.collectAsStateWithLifecycle(Uri.EMPTY)

        if (joinUri != Uri.EMPTY) {
            Napier.v { "Navigating to join deeplink $joinUri" }
            // Navigates during composition as soon as a join URI arrives.
            navController.navigate(
                request = NavDeepLinkRequest(
                    uri = joinUri,
                    action = null,
                    mimeType = null
                )
            )
            // Resetting the state right away makes the next recomposition skip the navigation, so
            // each join URI is followed only once.
            poolsJoinDeepLinkViewModel.joinUriState.value = Uri.EMPTY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw the content behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // If this fails, onCreate returns before setContent, so no UI is composed and viewModel is
        // never assigned. Later intents then stop at the isInitialized check.
        val googlePlayServicesAvailable = checkGooglePlayServicesAvailable()
        if (!googlePlayServicesAvailable) {
            Napier.w { "Google Play Services is not installed." }
            return
        }

        setContent {
            // Composing AppContent assigns viewModel and the nav controller, so by the time the
            // next call runs, the launch intent passes the isInitialized check.
            AppContent()

            // Main app is created, so handle the intent here
            onNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        checkGooglePlayServicesAvailable()

        // Restart the drawer manager's work when its scope was cancelled
        val manager = appNavigationDrawerManager
        // Only a cancelled scope is replaced. The manager is stopped, given a fresh scope on the
        // main dispatcher and started again. SupervisorJob keeps one failing child from cancelling
        // the whole new scope.
        if (!manager.coroutineScope.isActive) {
            manager.stop()
            manager.coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            manager.start()
        }
    }

    override fun onPause() {
        super.onPause()

        val manager = appNavigationDrawerManager
        // The job is nullable, so nothing is cancelled when none is running. stop() still runs
        // either way.
        manager.job?.cancel()
        manager.stop()
    }

    /**
     * Receives both new intents and the launch intent forwarded from setContent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Napier.v {
            "onNewIntent received with data ${intent?.data} and extras ${intent?.extras?.keySet()?.toList()}"
        }

        if (intent == null) return

        // A race condition occurs when the ViewModel is not created yet
        if (!this::viewModel.isInitialized) {
            Napier.d { "Error opening deeplink: race condition, ViewModel not created yet. This is a quickfix. We will just open the app and ignore the deeplink." }
            return
        }

        // A null result means the intent is not a recognized deep link, and the intent is then
        // ignored.
        val deeplink = deeplinkParser.parseIntent(intent)

        // Return if the deeplink is not valid
        if (deeplink == null) return

        // Handle the deeplink accordingly
        when (deeplink) {
            // Pools join
            is DeeplinkResult.PoolsJoinDeeplink -> {
                // Only the token is passed on here. The navigation itself happens later, when the
                // view model publishes joinUri to PoolsJoinDeeplinkHandler.
                poolsJoinDeepLinkViewModel.handleDeeplink(deeplink.token)
            }
            // General deeplink
            is DeeplinkResult.GeneralDeeplink -> {
                Napier.v { "GeneralDeeplink received: ${deeplink.uri}" }

                // Skip the deeplink if it is the same as the current page
                if (viewModel.navHostController?.currentDestination?.matchDeepLink(
                        navDeepLinkRequest = NavDeepLinkRequest(
                            uri = deeplink.uri,
                            action = null,
                            mimeType = null
                        )
                    ) != null
                ) {
                    Napier.w { "Not navigating to deeplink: it is the same as the currently selected page." }
                } else { // Navigate when the deeplink is not the same as the current page
                    // navigate throws when no destination matches the URI, so the error is logged
                    // and the deep link is dropped. The Elvis branch runs only when no controller
                    // is stored yet, because navigate returns Unit.
                    try {
                        // Navigate if the navController is available, if not, just ignore the deeplink
                        viewModel.navHostController?.navigate(
                            request = NavDeepLinkRequest(
                                uri = deeplink.uri,
                                action = null,
                                mimeType = null
                            )
                        ) ?: Napier.d { "onNewIntent called before navController was created." }
                    } catch (error: Exception) {
                        Napier.d(error) { "Error navigation to deeplink: ${deeplink.uri}" }
                    }
                }
            }
        }
    }
}
