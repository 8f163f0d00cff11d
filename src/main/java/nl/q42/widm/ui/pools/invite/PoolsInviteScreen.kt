/*
 * Builds the pool invite screen in Compose and passes user actions to the view model while drawing
 * whatever state it emits. The navigator and a start callback go to the view model first, then
 * state is collected and drawn as an app bar with a reset-link action, the screen content, an
 * optional dialog, and a full-screen notice on top. While the state says the explainer is hidden,
 * a helper raises window brightness and undoes it once that branch leaves composition.
 */
package nl.q42.widm.ui.pools.invite

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.github.aakira.napier.Napier
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewModel
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewState
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FullScreenMessage
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.Dimens

@Composable
fun PoolsInviteScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsInviteViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)

    onLifecycleStart(viewModel::onScreenStarted)

    val contentScrollState = rememberScrollState()
    // The empty default state shows until the flow emits, and collection pauses while the
    // lifecycle is below started.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = PoolsInviteViewState())

    // Brightness follows composition: when this flag turns false, SetMaxBrightness leaves
    // composition and its dispose block restores brightness.
    if (viewState.isInviteExplainerHidden) {
        SetMaxBrightness()
    }

    ScaffoldWithAppBar(
        title = stringResource(R.string.poolInvite_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = contentScrollState,
        actions = {
            IconButton(onClick = viewModel::onResetJoinTokenClicked) {
                Icon(
                    Icons.Rounded.Refresh,
                    contentDescription = stringResource(R.string.poolInvite_poolListAction_resetLink_contentDesc)
                )
            }
            Spacer(Modifier.size(Dimens.spacerSize))
        },
    ) { insetsPadding ->
        PoolsInviteScreenContent(
            insetsPadding = insetsPadding,
            viewState = viewState,
            scrollState = contentScrollState,
            onShareClickHandled = viewModel::onShareClickHandled,
        )
        // A null dialog shows nothing; a non-null one is drawn after the content, so it sits above
        // it.
        viewState.dialog?.let {
            Dialog(
                dialog = it,
                onDialogDismissed = viewModel::onDialogDismissed,
                onDialogConfirmed = viewModel::onDialogConfirmed,
            )
        }
    }

    // Drawn after the scaffold so the notice covers the whole screen, app bar included.
    if (viewState.isInviteExplainerVisible) {
        FullScreenMessage(
            viewModel::onFullscreenMessageDismissed,
            stringResource(R.string.poolInvite_notice_title),
            stringResource(R.string.poolInvite_notice_message),
            stringResource(R.string.notice_firstLaunch_confirmation),
            tag = Unit,
        )
    }
}

/** Sets the window to full brightness while in composition and resets it to the default on dispose. */
@Composable
fun SetMaxBrightness() {
    val context = LocalContext.current

    (context as? Activity)?.let {
        // Keyed on Unit, so the effect runs once per entry into composition rather than on every
        // recomposition.
        DisposableEffect(Unit) {
            val window = it.window
            // Only screenBrightness is changed here; the dispose block later edits this same
            // layoutParams object.
            val layoutParams = window.attributes.apply {
                screenBrightness = 1.0f
            }

            window.apply {
                // Assigning attributes back to the window is what applies the edited brightness.
                attributes = layoutParams
                addFlags(4)
            }

            // Runs when this composable leaves composition, such as when the explainer-hidden flag
            // turns false or the screen is closed.
            onDispose {
                layoutParams.screenBrightness = -1.0f

                window.apply {
                    attributes = layoutParams
                    addFlags(4)
                }
            }
        }
    } ?: Napier.d { "Could not set screen brightness: could not get activity from LocalContext" }
}
