/*
 * Onboarding screen that binds the view model to navigation and resume events, renders its state,
 * and runs the notification permission request. State is collected with lifecycle awareness. A
 * flag in that state triggers the system permission prompt, then is cleared in the view model's
 * mutable state. The permission result goes back to the view model as either a close or a
 * completed request.
 */
package nl.q42.widm.ui.onboarding

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.update
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.onboarding.OnboardingViewModel
import nl.q42.widm.presentation.onboarding.OnboardingViewState
import nl.q42.widm.ui.requestNotificationPermission
import nl.q42.widm.ui.animations.noEnterTransition
import nl.q42.widm.ui.compose.onLifecycleResume

@Composable
fun OnboardingScreen(
    navigator: DestinationsNavigator,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    InitNavigator(navigator, viewModel)
    onLifecycleResume(viewModel::onScreenResumed)

    // Until the view model emits, the welcome page shows with no pages.
    val state by viewModel.viewState.collectAsStateWithLifecycle(
        initialValue = OnboardingViewState(showWelcomePage = true, pages = emptyList()),
    )

    val context = LocalContext.current
    val onPermissionAction = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { success ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val showRationale = (context as ComponentActivity)
                    .shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

                // After a denial that may still be retried, the rationale flag is true and
                // onboarding closes; a grant or a permanent denial goes to
                // onNotificationPermissionRequested instead.
                if (showRationale) {
                    viewModel.onCloseClicked()
                } else {
                    viewModel.onNotificationPermissionRequested()
                }
            }
        },
    )

    if (state.showNotificationDialog) {
        // If the context is not a ComponentActivity, no prompt is shown, but the flag below is
        // still cleared.
        val componentActivity = context as? ComponentActivity
        if (componentActivity != null) {
            componentActivity.requestNotificationPermission(onPermissionAction)
        }

        // Reset the flag so the permission request is only triggered once
        viewModel.mutableViewState.update {
            it.copy(showNotificationDialog = false)
        }
    }

    OnboardingContent(
        viewState = state,
        onNextClicked = viewModel::onNextClicked,
        onCloseClicked = viewModel::onCloseClicked,
        onSelectedPageChanged = viewModel::onSelectedPageChanged,
    )

    // The welcome page appears at once and fades out over 400 ms when showWelcomePage turns false.
    AnimatedVisibility(
        visible = state.showWelcomePage,
        enter = noEnterTransition,
        exit = fadeOut(tween(400, easing = FastOutLinearInEasing)),
    ) {
        OnboardingWelcome(userDisplayName = state.userDisplayName)
    }
}
