/*
 * Builds the profile start screen by binding ProfileStartViewModel to a scaffold with an app bar,
 * the profile content, an avatar viewer and an optional dialog. The model's state flow drives what
 * is drawn, and every user action is passed back to model methods. Lifecycle hooks report resume
 * and start to the model, and the back gesture is routed through the model as well. The
 * notification permission request runs through an activity result launcher that is created here
 * and used from the content's last callback.
 */
package nl.q42.widm.ui.profile.start

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.profile.start.ProfileStartViewModel
import nl.q42.widm.presentation.profile.start.ProfileStartViewState
import nl.q42.widm.ui.requestNotificationPermission
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FullScreenImageViewer
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Composable
fun ProfileStartScreen(
    navigator: DestinationsNavigator,
    model: ProfileStartViewModel = hiltViewModel()
) {
    InitNavigator(navigator, model)

    onLifecycleResume(model::onScreenResumed)

    // track screen in analytics
    onLifecycleStart(model::onScreenStarted)

    // handle back gesture by going to the dashboard
    BackHandler(true) {
        model.navigateToRoute("dashboard", true)
    }

    val context = LocalContext.current
    // One scroll state is shared by the scaffold and the content, so the app bar sees the same
    // scroll position that the content uses.
    val contentScrollState = rememberScrollState()
    // A default ProfileStartViewState is shown until the flow emits, and collection pauses while
    // the lifecycle is below STARTED.
    val viewState by model.stateFlow.collectAsStateWithLifecycle(ProfileStartViewState())

    // The launcher must be registered during composition. Its result lambda is empty, so nothing
    // reacts here to whether the user grants the permission.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    ScaffoldWithAppBar(
        title = stringResource(R.string.profile_screenTitle),
        onBackClick = model::onNavIconClicked,
        navigationIconContentDescription = stringResource(R.string.action_menu_open_accessibility),
        navigationIcon = painterResource(R.drawable.ic_bars),
        scrollState = contentScrollState
    ) { insetsPadding ->
        ProfileStartScreenContent(
            insetsPadding,
            contentScrollState,
            viewState,
            model::onEditProfileClicked,
            model::onLogoutClicked,
            model::toggleDetails,
            {
                // If the context is not a ComponentActivity, the cast yields null and no
                // permission request is made.
                val activity = context as? ComponentActivity
                activity?.requestNotificationPermission(requestPermissionLauncher)
            }
        )
    }

    // The viewer is composed only while an avatar URL exists; toggleDetails both opens it and
    // serves as its close callback.
    viewState.avatarUrl?.let { avatarUrl ->
        FullScreenImageViewer(
            avatarUrl,
            viewState.isAvatarViewerVisible,
            stringResource(R.string.profile_avatarImage_nonEmpty_accessibility),
            model::toggleDetails
        )
    }

    // Both callback slots receive dismissDialog, so either action the dialog reports ends in the
    // same model call.
    viewState.dialog?.let { dialog ->
        Dialog(
            dialog,
            model::dismissDialog,
            model::dismissDialog
        )
    }
}
