/*
 * Checks that submitting the age step with no age chosen shows the required-age dialog and changes
 * nothing. The view model runs over a real ProfileRepositoryImpl on the app's local stores. Its
 * remote client points at a local port that this test does not expect to be reached. The app-state
 * and onboarding use cases sit on recording objects that share one call list, and that list must
 * stay empty afterwards. After the click the main looper is idled, so any work posted to it runs
 * before the state and stores are read.
 */
package nl.q42.widm.presentation.profilecompletion.age

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.connectrpc.ProtocolClientConfig
import com.connectrpc.impl.ProtocolClient
import com.connectrpc.okhttp.ConnectOkHttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.avro.demol.R
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.AppEvent
import nl.q42.widm.api.user.v1.UserProfileServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.ProfileLocalDataSource
import nl.q42.widm.data.remote.ProfileRemoteDataSource
import nl.q42.widm.data.repo.ProfileRepositoryImpl
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.SetProfileUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateFlowUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.ShouldShowOnboardingUseCase
import nl.q42.widm.glue.PbandkStrategy
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.navigation.viewmodel.NavigationState
import nl.q42.widm.presentation.recording
import nl.q42.widm.ui.resources.ViewStateString
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The age step over the real profile store, with a profile that has no age yet. */
@RunWith(AndroidJUnit4::class)
class ProfileCompletionAgeViewModelTest {

    @Test
    fun submitWithoutAnAgeShowsTheRequiredErrorAndStays() = runBlocking {
        // The Robolectric application backs the local identity and profile data sources.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Never reached: nothing is saved or sent without an age.
        val client = ProtocolClient(ConnectOkHttpClient(OkHttpClient()), ProtocolClientConfig("http://127.0.0.1:9/", PbandkStrategy()))
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSource(UserProfileServiceClient(client), "", IdentityLocalDataSource(app)), ProfileLocalDataSource(app))
        val calls = mutableListOf<String>()
        // The profile is stored locally only (syncRemote = false), with no age and isCompleted
        // false, the state in which the age step is shown.
        profiles.setProfile(Profile("u1", "Ann", null, null, null, isCompleted = false), syncRemote = false)
        // The navigator is kept so the test can check afterwards that no navigation was requested.
        val navigator = MyRouteNavigator()
        // The analytics tracker discards every event.
        val viewModel = ProfileCompletionAgeViewModel(
            navigator,
            object : AnalyticsTracker { override fun track(event: AppEvent) {} },
            GetProfileFlowUseCase(profiles),
            SetProfileUseCase(profiles),
            GetAppStateUseCase(
                GetAppStateFlowUseCase(
                    recording(calls), profiles,
                    ShouldShowOnboardingUseCase(IsOnboardingShownUseCase(recording(calls)), IsOnboardingWelcomeShownForCurrentUserUseCase(recording(calls))),
                )
            ),
        )

        // Submits while no age has been selected.
        viewModel.onSubmitClicked()
        // Runs the tasks queued on the main looper so the click's effects are finished before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.first()
        // The dialog's description must be the required-age string resource.
        assertEquals(ViewStateString.Res(R.string.profileCompletionAge_requiredError), state.dialog?.description)
        // Loading is false, so no save was started.
        assertFalse(state.isLoading)
        // The navigator stays Idle, so the step did not move on.
        assertEquals(NavigationState.Idle, navigator.getStateFlow().value)
        // The locally stored profile is still not completed.
        assertFalse(profiles.getLocalProfileFlow().first()!!.isCompleted)
        // No recording object was called, so no app-state or onboarding lookup took place.
        assertEquals(emptyList<String>(), calls)
    }
}
