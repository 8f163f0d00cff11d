/*
 * Builds the app-state rule on the real local stores and walks one user through its states in
 * order, reading the first value of the flow after each write. The identity preferences, the
 * profile store and the app settings are real. The remote clients point at a local port that
 * nothing uses, and every write here is local. Each assertion depends on the writes before it, so
 * the steps cannot be reordered. The first assertion expects empty storage when the test starts.
 */
package nl.q42.widm.domain.usecase.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.connectrpc.ProtocolClientConfig
import com.connectrpc.impl.ProtocolClient
import com.connectrpc.okhttp.ConnectOkHttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.q42.widm.api.identity.v1.IdentityServiceClient
import nl.q42.widm.api.user.v1.UserProfileServiceClient
import nl.q42.widm.data.local.AppSettingsLocalDataSource
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.ProfileLocalDataSource
import nl.q42.widm.data.local.model.IdentityEntity
import nl.q42.widm.data.remote.IdentityRemoteDataSource
import nl.q42.widm.data.remote.ProfileRemoteDataSource
import nl.q42.widm.data.repo.AppSettingsRepositoryImpl
import nl.q42.widm.data.repo.IdentityRepositoryImpl
import nl.q42.widm.data.repo.ProfileRepositoryImpl
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.ShouldShowOnboardingUseCase
import nl.q42.widm.glue.PbandkStrategy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The app-state rule over the real stores (DataStore files and the identity preferences). */
@RunWith(AndroidJUnit4::class)
class GetAppStateFlowUseCaseTest {

    @Test
    fun appStateFollowsLoginProfileAndOnboarding() = runBlocking {
        // The Robolectric application context, so every local data source below writes into this
        // test app's own storage.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Never called here: the rule reads local state only.
        val client = ProtocolClient(ConnectOkHttpClient(OkHttpClient()), ProtocolClientConfig("http://127.0.0.1:9/", PbandkStrategy()))
        // One instance is shared by the remote source and the repository, so the identity saved
        // below is seen by both.
        val identityLocal = IdentityLocalDataSource(app)
        val identity = IdentityRepositoryImpl(IdentityRemoteDataSource(IdentityServiceClient(client), identityLocal, ""), identityLocal)
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSource(UserProfileServiceClient(client), "", identityLocal), ProfileLocalDataSource(app))
        val settings = AppSettingsRepositoryImpl(AppSettingsLocalDataSource(app))
        val appState = GetAppStateFlowUseCase(
            identity, profiles,
            ShouldShowOnboardingUseCase(IsOnboardingShownUseCase(settings), IsOnboardingWelcomeShownForCurrentUserUseCase(settings)),
        )

        // With no identity saved yet, the rule reports UNAUTHENTICATED before it looks at any
        // profile or onboarding flag.
        assertEquals(AppState.UNAUTHENTICATED, appState().first())

        // Once an identity is stored the user counts as logged in; the two token strings are never
        // checked.
        identityLocal.saveIdentity(IdentityEntity("user-jwt", "identity-jwt"))
        val profile = Profile("u1", "Ann", null, null, null, isCompleted = false)
        // syncRemote = false keeps the write local, so the unreachable client is never called.
        profiles.setProfile(profile, syncRemote = false)
        assertEquals(AppState.PROFILE_INCOMPLETE, appState().first())

        profiles.setProfile(profile.copy(isCompleted = true), syncRemote = false)
        // A completed profile moves the state on, but neither onboarding flag is set yet.
        assertEquals(AppState.ONBOARDING_NEEDED, appState().first())
        settings.setIsOnboardingShown(true)
        // The general onboarding flag alone does not reach READY, because the per-user welcome
        // flag is still unset.
        assertEquals(AppState.ONBOARDING_NEEDED, appState().first())

        settings.setIsOnboardingWelcomeShownForCurrentUser(true)
        // Only with both onboarding flags set does the rule report READY.
        assertEquals(AppState.READY, appState().first())
    }
}
