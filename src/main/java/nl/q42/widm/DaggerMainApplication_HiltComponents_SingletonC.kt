/*
 * Builds the app's Hilt dependency graph by hand: a singleton component that owns the networking
 * stack, data sources, repositories and shared services, and child components for services,
 * retained activities, activities, view models, fragments and views. Every binding has a number,
 * and a SwitchingProvider turns that number into an object by switching on it, pulling each
 * dependency from sibling provider fields only when get() runs. DoubleCheck wraps the bindings
 * that must exist once, while use cases are built fresh on every request over the shared
 * repositories. View models are found by their fully qualified class name: ViewModelCImpl maps
 * each name to a provider, and ActivityCImpl lists the same names as the keys its factory handles.
 * SingletonCImpl's init must assign every provider field before the first get(), because the
 * providers read those fields on demand.
 */
package nl.q42.widm

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle

import coil.Coil
import coil.ImageLoader

import com.connectrpc.ProtocolClientConfig
import com.connectrpc.impl.ProtocolClient
import com.connectrpc.okhttp.ConnectOkHttpClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.di.AnalyticsModule
import nl.q42.widm.api.identity.v1.IdentityServiceClient
import nl.q42.widm.api.pool.v1.PoolServiceClient
import nl.q42.widm.api.storage.v1.StorageServiceClient
import nl.q42.widm.api.timeline.v1.TimelineServiceClient
import nl.q42.widm.api.user.v1.UserProfileServiceClient
import nl.q42.widm.api.user.v1.UserQuestionServiceClient
import nl.q42.widm.api.user.v1.UserVoteServiceClient
import nl.q42.widm.auth.di.AuthModule
import nl.q42.widm.auth.di.GoogleLogoutUseCase
import nl.q42.widm.core.network.BackendUrl
import nl.q42.widm.core.network.di.NetworkModule
import nl.q42.widm.core.network.interceptor.PublicConfigAdditionalHeadersInterceptor
import nl.q42.widm.core.network.logger.JsonFormattedHttpLogger
import nl.q42.widm.core.presentation.AvatarHelper
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.avatar.ImageEditPresenterImpl
import nl.q42.widm.core.presentation.di.PresentationModule
import nl.q42.widm.core.presentation.dialog.DialogPresenterImpl
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.data.di.DataModule
import nl.q42.widm.data.local.AppSettingsLocalDataSource
import nl.q42.widm.data.local.CandidateBiosLocalDataSource
import nl.q42.widm.data.local.EpisodesLocalDataSource
import nl.q42.widm.data.local.FCMLocalDataSource
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.NewsLocalDataSource
import nl.q42.widm.data.local.PoolLocalDataSource
import nl.q42.widm.data.local.ProfileLocalDataSource
import nl.q42.widm.data.local.PublicConfigLocalDataSource
import nl.q42.widm.data.local.QuizLocalDataSource
import nl.q42.widm.data.local.TimelineLocalDataSource
import nl.q42.widm.data.local.UserEpisodeResultLocalDataSource
import nl.q42.widm.data.local.VoteStatsLocalDataSource
import nl.q42.widm.data.remote.CandidateBiosRemoteDataSource
import nl.q42.widm.data.remote.FCMRemoteDataSource
import nl.q42.widm.data.remote.IdentityRemoteDataSource
import nl.q42.widm.data.remote.NewsRemoteDataSource
import nl.q42.widm.data.remote.PoolRemoteDataSource
import nl.q42.widm.data.remote.ProfileRemoteDataSource
import nl.q42.widm.data.remote.PublicConfigRemoteDataSource
import nl.q42.widm.data.remote.QuizRemoteDataSource
import nl.q42.widm.data.remote.StorageRemoteDataSource
import nl.q42.widm.data.remote.TimelineRemoteDataSource
import nl.q42.widm.data.remote.UserVoteRemoteDataSource
import nl.q42.widm.data.remote.VoteStatsRemoteDataSource
import nl.q42.widm.data.remote.api.MainJsonApi
import nl.q42.widm.data.repo.AppSettingsRepositoryImpl
import nl.q42.widm.data.repo.CandidateBiosRepositoryImpl
import nl.q42.widm.data.repo.EpisodesRepositoryImpl
import nl.q42.widm.data.repo.FCMRepositoryImpl
import nl.q42.widm.data.repo.IdentityRepositoryImpl
import nl.q42.widm.data.repo.NewsRepositoryImpl
import nl.q42.widm.data.repo.PoolRepositoryImpl
import nl.q42.widm.data.repo.ProfileRepositoryImpl
import nl.q42.widm.data.repo.PublicConfigRepositoryImpl
import nl.q42.widm.data.repo.QuizRepositoryImpl
import nl.q42.widm.data.repo.RemoteStorageRepositoryImpl
import nl.q42.widm.data.repo.TimelineRepositoryImpl
import nl.q42.widm.data.repo.UserEpisodeResultRepositoryImpl
import nl.q42.widm.data.repo.VoteStatsRepositoryImpl
import nl.q42.widm.di.ConfigModule
import nl.q42.widm.di.ConfigModule_ProvidesFirebaseConfigFactory
import nl.q42.widm.di.NotificationsModule
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.CandidateBiosRepository
import nl.q42.widm.domain.repo.EpisodesRepository
import nl.q42.widm.domain.repo.FCMRepository
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.NewsRepository
import nl.q42.widm.domain.repo.PoolRepository
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.repo.RemoteStorageRepository
import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.repo.UserEpisodeResultRepository
import nl.q42.widm.domain.repo.VoteStatsRepository
import nl.q42.widm.domain.usecase.ClaimProfileAvatarUploadUseCase
import nl.q42.widm.domain.usecase.ClearProfileAvatarUseCase
import nl.q42.widm.domain.usecase.GetAvatarUploadUrlUseCase
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.GetGoogleAvatarUrlUseCase
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.GetProfileWithEmailFlowUseCase
import nl.q42.widm.domain.usecase.GetRemoteProfileUseCase
import nl.q42.widm.domain.usecase.GetShareDataUseCase
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.PublicConfigWithCurrentEpisodePointsFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.SetGoogleAvatarUrlUseCase
import nl.q42.widm.domain.usecase.SetProfileAgeUseCase
import nl.q42.widm.domain.usecase.SetProfileDisplayNameUseCase
import nl.q42.widm.domain.usecase.SetProfileGenderUseCase
import nl.q42.widm.domain.usecase.SetProfileUseCase
import nl.q42.widm.domain.usecase.StartPollingConfigUseCase
import nl.q42.widm.domain.usecase.StopPollingConfigUseCase
import nl.q42.widm.domain.usecase.UploadAvatarUseCase
import nl.q42.widm.domain.usecase.appsettings.GetIsPoolWinnerDialogShownUseCase
import nl.q42.widm.domain.usecase.appsettings.GetQ42VersionCodeUseCase
import nl.q42.widm.domain.usecase.appsettings.InviteExplainerShownFlowUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetInviteExplainerShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetIsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetIsPoolWinnerDialogShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetQ42VersionCodeUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateFlowUseCase
import nl.q42.widm.domain.usecase.auth.GetAppStateUseCase
import nl.q42.widm.domain.usecase.auth.IsLoggedInUseCase
import nl.q42.widm.domain.usecase.auth.LogoutUseCase
import nl.q42.widm.domain.usecase.auth.SetLoggedInUseCase
import nl.q42.widm.domain.usecase.candidatebios.FetchCandidateBiosUseCase
import nl.q42.widm.domain.usecase.candidatebios.GetCandidateBioFlowUseCase
import nl.q42.widm.domain.usecase.dashboard.DashboardDataFlowUseCase
import nl.q42.widm.domain.usecase.episodes.CurrentEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.EpisodesFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetEpisodeResultFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetFinalResultDataFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetLastCalculatedEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetPanicModeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetUnshownEpisodeResultDataFlowUseCase
import nl.q42.widm.domain.usecase.episodes.GetUnshownEpisodeResultIdFlowUseCase
import nl.q42.widm.domain.usecase.episodes.IsFinalResultShownUseCase
import nl.q42.widm.domain.usecase.episodes.IsNewAccountOverlayShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeLastSelectedCandidateUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeResultAsShown
import nl.q42.widm.domain.usecase.episodes.SetEpisodeTunnelVisionMessageShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeVotesUseCase
import nl.q42.widm.domain.usecase.episodes.SetIsFinalResultShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetIsNewAccountOverlayShownUseCase
import nl.q42.widm.domain.usecase.episodes.UserPointsFlowUseCase
import nl.q42.widm.domain.usecase.fcm.SendUnsyncedFCMTokenUseCase
import nl.q42.widm.domain.usecase.fcm.SetFCMTokenUseCase
import nl.q42.widm.domain.usecase.fcm.StartUpdatingFCMTokenOnLoginChangesUseCase
import nl.q42.widm.domain.usecase.fcm.UpdateFCMTokenFromFirebaseSDKUseCase
import nl.q42.widm.domain.usecase.identity.DeleteAccountUseCase
import nl.q42.widm.domain.usecase.identity.GoogleLoginUseCase
import nl.q42.widm.domain.usecase.identity.PasswordChangeUseCase
import nl.q42.widm.domain.usecase.identity.PasswordLoginUseCase
import nl.q42.widm.domain.usecase.identity.PasswordResetUseCase
import nl.q42.widm.domain.usecase.identity.PasswordSendResetTokenUseCase
import nl.q42.widm.domain.usecase.identity.PasswordSignupUseCase
import nl.q42.widm.domain.usecase.identity.RestoreUserStateUseCase
import nl.q42.widm.domain.usecase.news.GetNewsFlowUseCase
import nl.q42.widm.domain.usecase.news.RefreshNewsUseCase
import nl.q42.widm.domain.usecase.notification.IsNotificationsAndAnyChannelEnabledUseCase
import nl.q42.widm.domain.usecase.notification.IsNotificationsEnabledUseCase
import nl.q42.widm.domain.usecase.onboarding.GetIsOnboardingWelcomeShownForCurrentUserFlowUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.IsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.SetIsOnboardingShownUseCase
import nl.q42.widm.domain.usecase.onboarding.SetIsOnboardingWelcomeShownForCurrentUserUseCase
import nl.q42.widm.domain.usecase.onboarding.ShouldShowOnboardingUseCase
import nl.q42.widm.domain.usecase.pools.ClaimPoolAvatarUploadUseCase
import nl.q42.widm.domain.usecase.pools.ClearPoolAvatarUseCase
import nl.q42.widm.domain.usecase.pools.CreatePoolUseCase
import nl.q42.widm.domain.usecase.pools.EligibleJoinTokenFlowUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase
import nl.q42.widm.domain.usecase.pools.GetPendingJoinTokenUseCase
import nl.q42.widm.domain.usecase.pools.JoinPoolUseCase
import nl.q42.widm.domain.usecase.pools.LeavePoolUseCase
import nl.q42.widm.domain.usecase.pools.PoolFlowUseCase
import nl.q42.widm.domain.usecase.pools.PoolWithAdminStateUseCase
import nl.q42.widm.domain.usecase.pools.PoolWithRankingFlowUseCase
import nl.q42.widm.domain.usecase.pools.PoolsFlowUseCase
import nl.q42.widm.domain.usecase.pools.PreviewPoolUseCase
import nl.q42.widm.domain.usecase.pools.ResetJoinTokenUseCase
import nl.q42.widm.domain.usecase.pools.SetPendingJoinTokenUseCase
import nl.q42.widm.domain.usecase.pools.SetPoolAdminUseCase
import nl.q42.widm.domain.usecase.pools.UpdatePoolUseCase
import nl.q42.widm.domain.usecase.quiz.GetCurrentUnansweredQuestionFlowUseCase
import nl.q42.widm.domain.usecase.quiz.GetMyQuizQuestionAnswerUseCase
import nl.q42.widm.domain.usecase.quiz.IsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetIsQuizOnboardingShownUseCase
import nl.q42.widm.domain.usecase.quiz.SetMyQuizQuestionAnswerUseCase
import nl.q42.widm.domain.usecase.timeline.CurrentUserTimelineFlowUseCase
import nl.q42.widm.domain.usecase.timeline.FetchCurrentUserTimelineOnEpisodeChangeUseCase
import nl.q42.widm.domain.usecase.timeline.FetchPeerTimelineOnEpisodeChangesUseCase
import nl.q42.widm.domain.usecase.timeline.PeerTimelineFlowUseCase
import nl.q42.widm.domain.usecase.votestats.RefreshVoteStatsUseCase
import nl.q42.widm.glue.PbandkStrategy
import nl.q42.widm.messaging.MessagingService
import nl.q42.widm.messaging.NotificationBuilder
import nl.q42.widm.messaging.NotificationChannelBuilder
import nl.q42.widm.navigation.DeeplinkParser
import nl.q42.widm.navigation.di.NavigationModule
import nl.q42.widm.navigation.viewmodel.MyRouteNavigator
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordFormViewModel
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel
import nl.q42.widm.presentation.authentication.password.LoginPasswordViewModel
import nl.q42.widm.presentation.authentication.password.ResetPasswordViewModel
import nl.q42.widm.presentation.authentication.password.SignupPasswordViewModel
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewModel
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel
import nl.q42.widm.presentation.dashboard.candidatebio.CandidateBioViewModel
import nl.q42.widm.presentation.dashboard.start.DashboardStartViewModel
import nl.q42.widm.presentation.dashboard.usecase.CreateShareBitmapUseCase
import nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewModel
import nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewModel
import nl.q42.widm.presentation.game.start.GameStartViewModel
import nl.q42.widm.presentation.help.start.HelpStartViewModel
import nl.q42.widm.presentation.moltalk.MolTalkViewModel
import nl.q42.widm.presentation.onboarding.OnboardingViewModel
import nl.q42.widm.presentation.pools.create.PoolsCreateViewModel
import nl.q42.widm.presentation.pools.detail.PoolsDetailViewModel
import nl.q42.widm.presentation.pools.edit.PoolsEditViewModel
import nl.q42.widm.presentation.pools.info.PoolsInfoViewModel
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewModel
import nl.q42.widm.presentation.pools.join.PoolsJoinDeepLinkViewModel
import nl.q42.widm.presentation.pools.start.PoolsStartViewModel
import nl.q42.widm.presentation.pools.transfer.PoolsTransferViewModel
import nl.q42.widm.presentation.profile.delete.ProfileDeleteViewModel
import nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewModel
import nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewModel
import nl.q42.widm.presentation.profile.edit.displayname.ProfileEditDisplayNameViewModel
import nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewModel
import nl.q42.widm.presentation.profile.edit.password.ProfileEditPasswordViewModel
import nl.q42.widm.presentation.profile.start.ProfileStartViewModel
import nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewModel
import nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewModel
import nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewModel
import nl.q42.widm.presentation.quiz.QuizViewModel
import nl.q42.widm.presentation.styleguide.start.StyleguideStartViewModel
import nl.q42.widm.presentation.timeline.start.TimelineStartViewModel
import nl.q42.widm.remoteconfig.FirebaseRemoteConfigRepository
import nl.q42.widm.ui.sound.SoundPlayer
import nl.q42.widm.update.PackageReplacedReceiver

import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import piano.PianoAnalyticsTracker

import retrofit2.Retrofit

/**
 * The opt-in covers the whole class, including the kotlinx.serialization Json converter factory
 * that binding 34 of SingletonCImpl passes to Retrofit.
 */
@OptIn(ExperimentalSerializationApi::class)
class DaggerMainApplication_HiltComponents_SingletonC {

    /**
     * Holds one nullable slot per app module, and every slot starts null. SingletonCImpl's
     * constructor takes each of these modules as a non-null argument, together with an
     * ApplicationContextModule that has no slot here, so whatever builds the singleton component
     * must supply a real instance for each one.
     */
    class Builder {
        @JvmField
        var analyticsModule: AnalyticsModule? = null

        @JvmField
        var authModule: AuthModule? = null

        @JvmField
        var configModule: ConfigModule? = null

        @JvmField
        var dataModule: DataModule? = null

        @JvmField
        var networkModule: NetworkModule? = null

        @JvmField
        var notificationsModule: NotificationsModule? = null

        @JvmField
        var presentationModule: PresentationModule? = null
    }

    /**
     * Root component. It keeps the modules it is given and one provider field per singleton
     * binding, and its SwitchingProvider builds binding N when get() is called. ServiceCImpl,
     * ActivityRetainedCImpl, ActivityCImpl and ViewModelCImpl all hold a reference to this object
     * and read its fields directly, so a singleton reached from any of them is the same instance.
     */
    class SingletonCImpl(
        val analyticsModule: AnalyticsModule,
        val applicationContextModule: ApplicationContextModule,
        val authModule: AuthModule,
        val configModule: ConfigModule,
        val dataModule: DataModule,
        val networkModule: NetworkModule,
        val notificationsModule: NotificationsModule,
        val presentationModule: PresentationModule
    ) : MainApplication_HiltComponents.SingletonC() {
        /**
         * Kotlin runs property initializers and init blocks in the order they appear, so this
         * self-reference must stay above the init block that passes it to every SwitchingProvider.
         * If it were moved below, each provider would receive the field before it is assigned and
         * would fail at its first get().
         */
        val singletonCImpl: SingletonCImpl = this

        /**
         * Every field is typed Provider<Any>, so each read is cast to the expected type where it
         * is used, and a wrong pairing shows up as a ClassCastException at that line. Because the
         * fields are lateinit, reading one before init assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var fcmLocalDataSourceProvider: Provider<Any>
        lateinit var loggingEnabledProvider: Provider<Any>
        lateinit var interceptorEnabledProvider: Provider<Any>
        lateinit var publicConfigHeadersInterceptorProvider: Provider<Any>
        /**
         * Binding 5 gives one OkHttpClient that is shared by the protocol client (4), the Retrofit
         * instance (34) and StorageRemoteDataSource (74). RPC calls, JSON calls and storage calls
         * therefore use one set of timeouts, one response cache and one connection pool.
         */
        lateinit var okHttpClientProvider: Provider<Any>
        lateinit var apiBaseUrlProvider: Provider<Any>
        /**
         * Binding 4 supplies the single ProtocolClient behind all seven service clients: ids 3,
         * 13, 23, 40, 50, 70 and 75. Changing its base URL or serialization strategy affects every
         * one of them.
         */
        lateinit var protocolClientProvider: Provider<Any>
        lateinit var userProfileServiceClientProvider: Provider<Any>
        /**
         * A single IdentityLocalDataSource (binding 10) is handed to the identity repository (11)
         * and to the remote data sources 2, 12, 19, 22, 39, 49, 69 and 74. All of them read and
         * write the same instance.
         */
        lateinit var identityLocalDataSourceProvider: Provider<Any>
        lateinit var fcmRemoteDataSourceProvider: Provider<Any>
        /**
         * Each repository is held twice. The field ending in Provider is the raw
         * SwitchingProvider, which builds a new object on every get(); the field without that
         * suffix wraps it in DoubleCheck and keeps the first object. Every repository read in this
         * class goes through the wrapped field, so calling the raw one would produce a second,
         * separate repository.
         */
        lateinit var fcmRepositoryProvider: Provider<Any>
        lateinit var fcmRepository: Provider<Any>
        lateinit var identityServiceClientProvider: Provider<Any>
        lateinit var identityBaseUrlProvider: Provider<Any>
        lateinit var identityRemoteDataSourceProvider: Provider<Any>
        lateinit var identityRepositoryProvider: Provider<Any>
        lateinit var identityRepository: Provider<Any>
        /**
         * Binding 15 is a main-dispatcher scope. MainApplication, MessagingService,
         * PublicConfigRepositoryImpl (31) and the analytics tracker (43) all receive the same
         * instance of it.
         */
        lateinit var applicationScope: Provider<Any>
        lateinit var appSettingsLocalDataSourceProvider: Provider<Any>
        lateinit var appSettingsRepositoryProvider: Provider<Any>
        lateinit var appSettingsRepository: Provider<Any>
        lateinit var profileRemoteDataSourceProvider: Provider<Any>
        lateinit var profileLocalDataSourceProvider: Provider<Any>
        lateinit var profileRepositoryProvider: Provider<Any>
        lateinit var profileRepository: Provider<Any>
        lateinit var poolServiceClientProvider: Provider<Any>
        lateinit var poolRemoteDataSourceProvider: Provider<Any>
        lateinit var poolLocalDataSourceProvider: Provider<Any>
        lateinit var poolRepositoryProvider: Provider<Any>
        lateinit var poolRepository: Provider<Any>
        lateinit var accessibilityManagerProvider: Provider<Any>
        lateinit var snackbarManagerProvider: Provider<Any>
        /**
         * Binding 28 builds this prefix string from resources. DeeplinkParser (27) and
         * PoolsInviteViewModel (view model id 17) both read it from here.
         */
        lateinit var poolsDeeplinkPrefixProvider: Provider<Any>
        lateinit var poolsJoinDeeplinkProvider: Provider<Any>
        lateinit var deeplinkParserProvider: Provider<Any>
        lateinit var retrofitProvider: Provider<Any>
        lateinit var mainJsonApiProvider: Provider<Any>
        lateinit var storageBaseUrlProvider: Provider<Any>
        lateinit var publicConfigRemoteDataSourceProvider: Provider<Any>
        lateinit var publicConfigLocalDataSourceProvider: Provider<Any>
        lateinit var publicConfigRepositoryProvider: Provider<Any>
        lateinit var publicConfigRepository: Provider<Any>
        lateinit var quizLocalDataSourceProvider: Provider<Any>
        lateinit var userQuestionServiceClientProvider: Provider<Any>
        lateinit var quizRemoteDataSourceProvider: Provider<Any>
        lateinit var quizRepositoryProvider: Provider<Any>
        lateinit var quizRepository: Provider<Any>
        /**
         * Binding 30 is one drawer manager, shared by MainActivity and by ten view models: ids 3,
         * 7, 8, 10, 11, 18, 29, 30, 33 and 34.
         */
        lateinit var appNavigationDrawerManagerProvider: Provider<Any>
        lateinit var privacyPolicyUriProvider: Provider<Any>
        lateinit var playStoreUriProvider: Provider<Any>
        lateinit var ioScopeProvider: Provider<Any>
        lateinit var pianoSiteIdProvider: Provider<Any>
        lateinit var pianoCollectDomainProvider: Provider<Any>
        /**
         * Binding 43 is one tracker instance. Most view models receive it, through a cast to
         * AnalyticsTracker.
         */
        lateinit var analyticsTrackerProvider: Provider<Any>
        lateinit var episodesLocalDataSourceProvider: Provider<Any>
        lateinit var userVoteServiceClientProvider: Provider<Any>
        lateinit var userVoteRemoteDataSourceProvider: Provider<Any>
        lateinit var episodesRepositoryProvider: Provider<Any>
        lateinit var episodesRepository: Provider<Any>
        lateinit var userEpisodeResultLocalDataSourceProvider: Provider<Any>
        lateinit var userEpisodeResultRepositoryProvider: Provider<Any>
        lateinit var userEpisodeResultRepository: Provider<Any>
        lateinit var candidateBiosRemoteDataSourceProvider: Provider<Any>
        lateinit var candidateBiosLocalDataSourceProvider: Provider<Any>
        lateinit var candidateBiosRepositoryProvider: Provider<Any>
        lateinit var candidateBiosRepository: Provider<Any>
        lateinit var googleServerClientIdProvider: Provider<Any>
        lateinit var googleSignInClientProvider: Provider<Any>
        lateinit var voteStatsRemoteDataSourceProvider: Provider<Any>
        lateinit var voteStatsLocalDataSourceProvider: Provider<Any>
        lateinit var voteStatsRepositoryProvider: Provider<Any>
        lateinit var voteStatsRepository: Provider<Any>
        lateinit var fileProviderAuthorityProvider: Provider<Any>
        lateinit var newsRemoteDataSourceProvider: Provider<Any>
        lateinit var newsLocalDataSourceProvider: Provider<Any>
        lateinit var newsRepositoryProvider: Provider<Any>
        lateinit var newsRepository: Provider<Any>
        lateinit var soundPlayerProvider: Provider<Any>
        /**
         * Binding 66 is read by only one consumer in this class: MainViewModel, which wraps it in
         * a new FirebaseRemoteConfigRepository each time that view model is built.
         */
        lateinit var firebaseRemoteConfigProvider: Provider<Any>
        lateinit var timelineLocalDataSourceProvider: Provider<Any>
        lateinit var timelineServiceClientProvider: Provider<Any>
        lateinit var timelineRemoteDataSourceProvider: Provider<Any>
        lateinit var timelineRepositoryProvider: Provider<Any>
        lateinit var timelineRepository: Provider<Any>
        lateinit var molTalkBaseUrlProvider: Provider<Any>
        lateinit var notificationManagerCompatProvider: Provider<Any>
        lateinit var storageServiceClientProvider: Provider<Any>
        lateinit var storageRemoteDataSourceProvider: Provider<Any>
        lateinit var remoteStorageRepositoryProvider: Provider<Any>
        lateinit var remoteStorageRepository: Provider<Any>
        /**
         * Binding 76 is the image loader. Every AvatarHelper built by createImageEditPresenter or
         * createAvatarHelper receives it.
         */
        lateinit var imageLoaderProvider: Provider<Any>

        /**
         * The block only wires providers and never calls get(), so constructing the component
         * builds no app objects; each one appears on its first read. The order of the assignments
         * inside the block does not matter, because SwitchingProvider reads fields only inside
         * get(). What matters is that each field is paired with the id whose branch builds its
         * type; if two ids were swapped, the mistake would surface as a cast failure at the first
         * reader.
         */
        init {
            // DoubleCheck runs the wrapped branch on the first get() and returns that same object
            // on every later call. It locks during creation, so two threads racing on the first
            // call still end up with one instance.
            this.fcmLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 1))
            this.loggingEnabledProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 6))
            this.interceptorEnabledProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 7))
            this.publicConfigHeadersInterceptorProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 8))
            // The first get() on this field runs branch 5. That branch reads bindings 6, 7 and 8
            // plus the application context, and only then builds the client, so those three
            // bindings are created as a side effect.
            this.okHttpClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 5))
            this.apiBaseUrlProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 9))
            // Branch 4 needs the client from binding 5 and the base URL from binding 9, so
            // whichever service client is read first also builds the whole HTTP stack beneath it.
            this.protocolClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 4))
            this.userProfileServiceClientProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 3))
            this.identityLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 10))
            this.fcmRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 2))
            // Id 0 is kept unwrapped in its own field and memoized on the next line. The same
            // split is used for every repository below, at ids 11, 16, 18, 21, 31, 37, 47, 51, 53,
            // 58, 62, 67 and 73.
            this.fcmRepositoryProvider = SwitchingProvider(singletonCImpl, 0)
            // Worked trace of the first fcmRepository.get(): branch 0 reads 1 (the local source)
            // and 2 (the remote source). Branch 2 reads 3 and 10, branch 3 reads 4, and branch 4
            // reads 5 and 9, with 5 pulling in 6, 7 and 8. One repository read therefore builds
            // ten other bindings before it returns.
            this.fcmRepository = DoubleCheck.provider(fcmRepositoryProvider)
            this.identityServiceClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 13))
            this.identityBaseUrlProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 14))
            this.identityRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 12))
            this.identityRepositoryProvider = SwitchingProvider(singletonCImpl, 11)
            this.identityRepository = DoubleCheck.provider(identityRepositoryProvider)
            // Memoized, so the main scope is created once and every holder shares it; a failure
            // inside one of its children does not cancel the others (see branch 15).
            this.applicationScope = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 15))
            this.appSettingsLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 17))
            this.appSettingsRepositoryProvider = SwitchingProvider(singletonCImpl, 16)
            this.appSettingsRepository = DoubleCheck.provider(appSettingsRepositoryProvider)
            this.profileRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 19))
            this.profileLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 20))
            this.profileRepositoryProvider = SwitchingProvider(singletonCImpl, 18)
            this.profileRepository = DoubleCheck.provider(profileRepositoryProvider)
            this.poolServiceClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 23))
            this.poolRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 22))
            this.poolLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 24))
            this.poolRepositoryProvider = SwitchingProvider(singletonCImpl, 21)
            this.poolRepository = DoubleCheck.provider(poolRepositoryProvider)
            this.accessibilityManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 26))
            this.snackbarManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 25))
            this.poolsDeeplinkPrefixProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 28))
            this.poolsJoinDeeplinkProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 29))
            this.deeplinkParserProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 27))
            this.retrofitProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 34))
            // Binding 33 depends on binding 34, the Retrofit instance on the line above. The first
            // read of MainJsonApi builds Retrofit and, through it, the OkHttp client.
            this.mainJsonApiProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 33))
            this.storageBaseUrlProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 35))
            this.publicConfigRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 32))
            this.publicConfigLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 36))
            this.publicConfigRepositoryProvider = SwitchingProvider(singletonCImpl, 31)
            this.publicConfigRepository = DoubleCheck.provider(publicConfigRepositoryProvider)
            this.quizLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 38))
            this.userQuestionServiceClientProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 40))
            this.quizRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 39))
            this.quizRepositoryProvider = SwitchingProvider(singletonCImpl, 37)
            this.quizRepository = DoubleCheck.provider(quizRepositoryProvider)
            // The first read of the drawer manager is costly. Branch 30 reads binding 7, builds a
            // RefreshPublicConfigUseCase over the public-config repository (31 → 32 → 33 → 34 → 5,
            // plus 35, 36, 8 and 15) and reads the quiz repository (37 → 38, 39 → 40 and 10).
            this.appNavigationDrawerManagerProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 30))
            this.privacyPolicyUriProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 41))
            this.playStoreUriProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 42))
            this.ioScopeProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 44))
            this.pianoSiteIdProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 45))
            this.pianoCollectDomainProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 46))
            // Branch 43 reads the IO scope (44), the site id (45), the collect domain (46), the
            // application and the main scope (15). All five are memoized, so the tracker and any
            // other holder see the same scopes.
            this.analyticsTrackerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 43))
            this.episodesLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 48))
            this.userVoteServiceClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 50))
            this.userVoteRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 49))
            this.episodesRepositoryProvider = SwitchingProvider(singletonCImpl, 47)
            this.episodesRepository = DoubleCheck.provider(episodesRepositoryProvider)
            this.userEpisodeResultLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 52))
            this.userEpisodeResultRepositoryProvider = SwitchingProvider(singletonCImpl, 51)
            this.userEpisodeResultRepository =
                    DoubleCheck.provider(userEpisodeResultRepositoryProvider)
            this.candidateBiosRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 54))
            this.candidateBiosLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 55))
            this.candidateBiosRepositoryProvider = SwitchingProvider(singletonCImpl, 53)
            this.candidateBiosRepository = DoubleCheck.provider(candidateBiosRepositoryProvider)
            this.googleServerClientIdProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 57))
            // Branch 56 reads the client id from 57 and builds one GoogleSignInClient.
            // AuthenticationStartViewModel and the GoogleLogoutUseCase inside createLogoutUseCase
            // both use that instance.
            this.googleSignInClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 56))
            this.voteStatsRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 59))
            this.voteStatsLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 60))
            this.voteStatsRepositoryProvider = SwitchingProvider(singletonCImpl, 58)
            this.voteStatsRepository = DoubleCheck.provider(voteStatsRepositoryProvider)
            this.fileProviderAuthorityProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 61))
            this.newsRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 63))
            this.newsLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 64))
            this.newsRepositoryProvider = SwitchingProvider(singletonCImpl, 62)
            this.newsRepository = DoubleCheck.provider(newsRepositoryProvider)
            this.soundPlayerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 65))
            this.firebaseRemoteConfigProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 66))
            this.timelineLocalDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 68))
            this.timelineServiceClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 70))
            this.timelineRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 69))
            this.timelineRepositoryProvider = SwitchingProvider(singletonCImpl, 67)
            this.timelineRepository = DoubleCheck.provider(timelineRepositoryProvider)
            this.molTalkBaseUrlProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 71))
            this.notificationManagerCompatProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 72))
            this.storageServiceClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 75))
            this.storageRemoteDataSourceProvider =
                    DoubleCheck.provider(SwitchingProvider(singletonCImpl, 74))
            this.remoteStorageRepositoryProvider = SwitchingProvider(singletonCImpl, 73)
            this.remoteStorageRepository = DoubleCheck.provider(remoteStorageRepositoryProvider)
            // Coil already keeps one loader per process; wrapping the call in DoubleCheck also
            // pins that first loader for this component.
            this.imageLoaderProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 76))
        }

        /**
         * Each call returns a new builder, and every ServiceCImpl it produces reads the same
         * singleton fields, so services share all singleton bindings.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder =
                ServiceCBuilder(singletonCImpl)

        /**
         * Fills the application's injected fields. The three fcmRepository.get() calls return one
         * instance: the first call builds it, together with the network stack traced in the init
         * comments, and the other two reuse it. StartUpdatingFCMTokenOnLoginChangesUseCase
         * receives that repository directly and again through UpdateFCMTokenFromFirebaseSDKUseCase
         * and SetFCMTokenUseCase, so all three layers act on one repository.
         */
        override fun injectMainApplication(mainApplication: MainApplication) {
            mainApplication.startUpdatingFCMTokenOnLoginChangesUseCase = StartUpdatingFCMTokenOnLoginChangesUseCase(fcmRepository.get() as FCMRepository, identityRepository.get() as IdentityRepository, UpdateFCMTokenFromFirebaseSDKUseCase(fcmRepository.get() as FCMRepository, SetFCMTokenUseCase(fcmRepository.get() as FCMRepository)))
            // NotificationChannelBuilder is not memoized. The application and
            // MessagingService.inject each get their own builder over the same Application.
            mainApplication.notificationChannelBuilder = NotificationChannelBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule))
            mainApplication.applicationScope = applicationScope.get() as CoroutineScope
        }

        /**
         * Both use cases are new on every injection, but they share the one AppSettingsRepository,
         * so a value one writes through it is visible to the other.
         */
        override fun inject(packageReplacedReceiver: PackageReplacedReceiver) {
            packageReplacedReceiver.getQ42VersionCodeUseCase = GetQ42VersionCodeUseCase(appSettingsRepository.get() as AppSettingsRepository)
            packageReplacedReceiver.setQ42VersionCodeUseCase = SetQ42VersionCodeUseCase(appSettingsRepository.get() as AppSettingsRepository)
        }

        /**
         * Returns an empty set, so this component binds no Boolean into that flag set.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        /**
         * Each call starts a new retained component, which gets its own RetainedLifecycleImpl
         * while sharing this singleton.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
                ActivityRetainedCBuilder(singletonCImpl)

        /**
         * Not memoized: every call wraps the singleton public-config repository in a new use case.
         * For example, DashboardStartViewModel (id 3) calls it three times and receives three
         * distinct objects backed by one repository.
         */
        fun createPublicConfigFlowUseCase(): PublicConfigFlowUseCase =
                PublicConfigFlowUseCase(publicConfigRepository.get() as PublicConfigRepository)

        companion object {
            // The argument is ignored and a new presenter is returned on each call, so every view
            // model that asks, such as ids 0, 2 and 5, gets its own DialogPresenterImpl.
            @JvmStatic
            fun createDialogPresenter(singletonCImpl: SingletonCImpl): DialogPresenterImpl =
                    DialogPresenterImpl()

            // Builds a new presenter around a new AvatarHelper on each call. Its AvatarHelper
            // arguments are identical to those of ViewModelCImpl.createAvatarHelper, so a change
            // to AvatarHelper's constructor must be made in both places. View models 13, 15, 22
            // and 27 call both helpers and therefore hold two different AvatarHelper objects.
            @JvmStatic
            fun createImageEditPresenter(singletonCImpl: SingletonCImpl): ImageEditPresenterImpl =
                    ImageEditPresenterImpl(AvatarHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.fileProviderAuthorityProvider.get() as String,
                    GetAvatarUploadUrlUseCase(singletonCImpl.remoteStorageRepository.get() as RemoteStorageRepository),
                    UploadAvatarUseCase(singletonCImpl.remoteStorageRepository.get() as RemoteStorageRepository),
                    singletonCImpl.imageLoaderProvider.get() as ImageLoader,
                    ClaimPoolAvatarUploadUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
                    ClaimProfileAvatarUploadUseCase(singletonCImpl.profileRepository.get() as ProfileRepository)))

            // Not memoized: each caller, such as view models 0, 7, 9 and 10 and binding 30,
            // receives its own use case over the shared public-config repository.
            @JvmStatic
            fun createRefreshPublicConfigUseCase(singletonCImpl: SingletonCImpl): RefreshPublicConfigUseCase =
                    RefreshPublicConfigUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository)
        }

        // Creates the singleton binding that belongs to the given id.
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val id: Int
        ) : Provider<T> {
            /**
             * Nothing is cached here; caching comes only from the DoubleCheck wrappers in init.
             * Each branch reads its dependencies from the component's fields at call time, so a
             * branch can only rely on bindings whose fields init has assigned. An id with no
             * branch, for example 77, reaches else and throws AssertionError(77).
             */
            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                // __result is typed Any so each branch can return a different type. Branches 6, 7
                // and 45 return boxed primitives, which readers then cast to Boolean or Int.
                val __result: Any = when (id) {
                    // A repository branch builds a new object on every call; only the DoubleCheck
                    // wrapper in fcmRepository makes it a singleton. Both of its data sources come
                    // from memoized fields, so a second FCMRepositoryImpl would still share them.
                    0 -> FCMRepositoryImpl(singletonCImpl.fcmLocalDataSourceProvider.get() as FCMLocalDataSource,
                            singletonCImpl.fcmRemoteDataSourceProvider.get() as FCMRemoteDataSource)
                    // Local data sources take the Application that ApplicationContextModule
                    // provides. The same pattern is used by ids 10, 17, 20, 24, 36, 38, 48, 52,
                    // 55, 60, 64 and 68.
                    1 -> FCMLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // The remote FCM source needs both the profile RPC client (3) and the shared
                    // identity local source (10), so reading it builds the RPC stack.
                    2 -> FCMRemoteDataSource(singletonCImpl.userProfileServiceClientProvider.get() as UserProfileServiceClient,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource)
                    3 -> UserProfileServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    // ConnectOkHttpClient adapts the shared OkHttp client for Connect.
                    // ProtocolClientConfig pairs the host from binding 9 with PbandkStrategy, and
                    // the one resulting client serves every RPC service client.
                    4 -> {
                        val httpClient = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
                        val apiBaseUrl = singletonCImpl.apiBaseUrlProvider.get() as String
                        ProtocolClient(ConnectOkHttpClient(httpClient), ProtocolClientConfig(apiBaseUrl, PbandkStrategy()))
                    }
                    // Builds the one OkHttp client: one-minute timeouts, a disk cache, and up to
                    // two application interceptors chosen by bindings 6 and 7.
                    5 -> {
                        val loggingEnabled = singletonCImpl.loggingEnabledProvider.get() as Boolean
                        val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        val interceptorEnabled = singletonCImpl.interceptorEnabledProvider.get() as Boolean
                        val interceptor = singletonCImpl.publicConfigHeadersInterceptorProvider.get() as PublicConfigAdditionalHeadersInterceptor
                        val builder = OkHttpClient.Builder()
                        // Connect, read and write each get a limit of 1 minute, so a stalled call
                        // fails after at most a minute in each phase.
                        val unit = TimeUnit.MINUTES
                        builder.connectTimeout(1L, unit)
                        builder.readTimeout(1L, unit)
                        builder.writeTimeout(1L, unit)
                        val cacheDir: File = context.cacheDir
                        // The cache limit is 10 × 1024 × 1024 = 10,485,760 bytes, kept in the
                        // application's cache directory that the context reports.
                        builder.cache(Cache(cacheDir, 10L * 1024 * 1024))
                        // When enabled, the logging interceptor is added first. OkHttp runs
                        // application interceptors in the order they were added, so it sees the
                        // request before the header interceptor below changes it. Level BODY logs
                        // headers and bodies.
                        if (loggingEnabled) {
                            val loggingInterceptor = HttpLoggingInterceptor(JsonFormattedHttpLogger())
                            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                            builder.addInterceptor(loggingInterceptor)
                        }
                        // The same interceptor object from binding 8 also goes to
                        // PublicConfigRepositoryImpl (31), so the client and the repository share
                        // one instance when this flag is on.
                        if (interceptorEnabled) {
                            builder.addInterceptor(interceptor)
                        }
                        builder.build()
                    }
                    // Bindings 6 and 7 both yield false, so branch 5 adds neither interceptor, and
                    // AppNavigationDrawerManager (30) receives false from binding 7.
                    6 -> false
                    7 -> false
                    // Memoized, so the header interceptor is created once and reused by branch 5
                    // and branch 31 alike.
                    8 -> PublicConfigAdditionalHeadersInterceptor()
                    // BackendUrl.or runs once per process, because DoubleCheck keeps the first
                    // result; the same holds for bindings 14 and 71.
                    9 -> BackendUrl.or("https://rpc.showapp.example/")
                    10 -> IdentityLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    11 -> IdentityRepositoryImpl(singletonCImpl.identityRemoteDataSourceProvider.get() as IdentityRemoteDataSource,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource)
                    // The identity remote source takes the identity RPC client (13), the shared
                    // local source (10) and the string from binding 14. Bindings 19 and 22 also
                    // read binding 14.
                    12 -> IdentityRemoteDataSource(singletonCImpl.identityServiceClientProvider.get() as IdentityServiceClient,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource,
                            singletonCImpl.identityBaseUrlProvider.get() as String)
                    13 -> IdentityServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    14 -> BackendUrl.or("https://web.showapp.example/")
                    // SupervisorJob means one failing child coroutine does not cancel the scope or
                    // its siblings. Dispatchers.Main runs work on the main thread unless a
                    // coroutine switches dispatcher.
                    15 -> CoroutineScope(SupervisorJob() + Dispatchers.Main)
                    16 -> AppSettingsRepositoryImpl(singletonCImpl.appSettingsLocalDataSourceProvider.get() as AppSettingsLocalDataSource)
                    17 -> AppSettingsLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    18 -> ProfileRepositoryImpl(singletonCImpl.profileRemoteDataSourceProvider.get() as ProfileRemoteDataSource,
                            singletonCImpl.profileLocalDataSourceProvider.get() as ProfileLocalDataSource)
                    19 -> ProfileRemoteDataSource(singletonCImpl.userProfileServiceClientProvider.get() as UserProfileServiceClient,
                            singletonCImpl.identityBaseUrlProvider.get() as String,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource)
                    20 -> ProfileLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    21 -> PoolRepositoryImpl(singletonCImpl.poolRemoteDataSourceProvider.get() as PoolRemoteDataSource,
                            singletonCImpl.poolLocalDataSourceProvider.get() as PoolLocalDataSource)
                    22 -> PoolRemoteDataSource(singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource,
                            singletonCImpl.poolServiceClientProvider.get() as PoolServiceClient,
                            singletonCImpl.identityBaseUrlProvider.get() as String)
                    23 -> PoolServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    24 -> PoolLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // One SnackbarManager serves MainActivity, PoolsJoinDeepLinkViewModel and many
                    // view models, all built on the accessibility manager from binding 26.
                    25 -> SnackbarManager(singletonCImpl.accessibilityManagerProvider.get() as AccessibilityManager)
                    26 -> {
                        val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        // The string key equals Context.ACCESSIBILITY_SERVICE. If the system
                        // returned null, the cast to the non-null type would throw at this line.
                        context.getSystemService("accessibility") as AccessibilityManager
                    }
                    // The parser receives the HTTPS prefix (28) and the custom-scheme join string
                    // (29). Both are memoized strings, built once.
                    27 -> DeeplinkParser(singletonCImpl.poolsDeeplinkPrefixProvider.get() as String,
                            singletonCImpl.poolsJoinDeeplinkProvider.get() as String)
                    28 -> {
                        val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        val instance: String = "https://" + context.getString(nl.avro.demol.R.string.deeplink_https_pools_host) +
                                "/" + context.getString(nl.avro.demol.R.string.deeplink_pools_path) + "?token="
                        // Throws NullPointerException if the value is null; this String is built
                        // by concatenation, so it is never null here.
                        Preconditions.checkNotNullFromProvides(instance)
                        instance
                    }
                    29 -> {
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        "widm://pools/join/"
                    }
                    // The drawer manager is built from binding 7, a new
                    // RefreshPublicConfigUseCase, an unanswered-question flow over public config
                    // and quiz, and a final-result flow. Being a singleton, it keeps these same
                    // use cases for the whole process.
                    30 -> AppNavigationDrawerManager(singletonCImpl.interceptorEnabledProvider.get() as Boolean,
                            SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                            GetCurrentUnansweredQuestionFlowUseCase(singletonCImpl.createPublicConfigFlowUseCase(), singletonCImpl.quizRepository.get() as QuizRepository),
                            GetFinalResultFlowUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository))
                    // Gets the remote and local public-config sources, the header interceptor from
                    // binding 8 (the same object OkHttp would use) and the main application scope.
                    31 -> PublicConfigRepositoryImpl(singletonCImpl.publicConfigRemoteDataSourceProvider.get() as
                            PublicConfigRemoteDataSource,
                            singletonCImpl.publicConfigLocalDataSourceProvider.get() as
                            PublicConfigLocalDataSource,
                            singletonCImpl.publicConfigHeadersInterceptorProvider.get() as
                            PublicConfigAdditionalHeadersInterceptor,
                            singletonCImpl.applicationScope.get() as CoroutineScope)
                    32 -> PublicConfigRemoteDataSource(singletonCImpl.mainJsonApiProvider.get() as MainJsonApi,
                            singletonCImpl.storageBaseUrlProvider.get() as String)
                    // Retrofit.create returns a proxy implementing MainJsonApi. Because it is
                    // memoized, bindings 32, 54, 59 and 63 share one proxy.
                    33 -> (singletonCImpl.retrofitProvider.get() as Retrofit).create(MainJsonApi::class.java)
                    34 -> {
                        val httpClient = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
                        val storageBaseUrl = singletonCImpl.identityBaseUrlProvider.get() as String
                        // Responses are decoded by the kotlinx.serialization Json converter for
                        // the application/json media type. NetworkResponseAdapterFactory lets
                        // MainJsonApi methods return that library's response wrapper.
                        val contentType = "application/json".toMediaType()
                        Retrofit.Builder()
                                .baseUrl(storageBaseUrl)
                                .addConverterFactory(Json.asConverterFactory(contentType))
                                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                                .client(httpClient)
                                .build()
                    }
                    35 -> ""
                    36 -> PublicConfigLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // The quiz repository is built from a local source (38) and a remote source
                    // (39) that wraps the question RPC client and the shared identity local
                    // source.
                    37 -> QuizRepositoryImpl(singletonCImpl.quizLocalDataSourceProvider.get() as QuizLocalDataSource,
                            singletonCImpl.quizRemoteDataSourceProvider.get() as QuizRemoteDataSource)
                    38 -> QuizLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    39 -> QuizRemoteDataSource(singletonCImpl.userQuestionServiceClientProvider.get() as UserQuestionServiceClient,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource)
                    40 -> UserQuestionServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    // Uri.parse runs once on the first read, and every later read returns the same
                    // parsed Uri; the same is true of binding 42.
                    41 -> Uri.parse("https://www.showsite.example/home/")
                    42 -> Uri.parse("https://play.google.com/store/apps/details?id=nl.avro.demol")
                    // The tracker gets two scopes, one on the IO dispatcher (44) for background
                    // work and the shared main scope (15), together with its site id, collect
                    // domain and the application.
                    43 -> {
                        val ioCoroutineScope = singletonCImpl.ioScopeProvider.get() as CoroutineScope
                        val pianoSiteId = singletonCImpl.pianoSiteIdProvider.get() as Int
                        val pianoCollectDomain = singletonCImpl.pianoCollectDomainProvider.get() as String
                        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        val mainScope = singletonCImpl.applicationScope.get() as CoroutineScope
                        PianoAnalyticsTracker(ioCoroutineScope, pianoSiteId, pianoCollectDomain, application, mainScope)
                    }
                    // A separate IO scope, also with a SupervisorJob. Only branch 43 reads it.
                    44 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    45 -> 0
                    46 -> "collect.tracking.example"
                    // EpisodesRepositoryImpl and UserEpisodeResultRepositoryImpl (51) share the
                    // one UserVoteRemoteDataSource from binding 49.
                    47 -> EpisodesRepositoryImpl(singletonCImpl.episodesLocalDataSourceProvider.get() as EpisodesLocalDataSource,
                            singletonCImpl.userVoteRemoteDataSourceProvider.get() as
                            UserVoteRemoteDataSource)
                    48 -> EpisodesLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    49 -> UserVoteRemoteDataSource(singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource,
                            singletonCImpl.userVoteServiceClientProvider.get() as UserVoteServiceClient)
                    50 -> UserVoteServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    51 -> UserEpisodeResultRepositoryImpl(singletonCImpl.userEpisodeResultLocalDataSourceProvider.get() as
                            UserEpisodeResultLocalDataSource,
                            singletonCImpl.userVoteRemoteDataSourceProvider.get() as
                            UserVoteRemoteDataSource)
                    52 -> UserEpisodeResultLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // Candidate bios, vote stats (58) and news (62) each pair a MainJsonApi-based
                    // remote source with a local source built on the Application.
                    53 -> CandidateBiosRepositoryImpl(singletonCImpl.candidateBiosRemoteDataSourceProvider.get() as
                            CandidateBiosRemoteDataSource,
                            singletonCImpl.candidateBiosLocalDataSourceProvider.get() as
                            CandidateBiosLocalDataSource)
                    54 -> CandidateBiosRemoteDataSource(singletonCImpl.mainJsonApiProvider.get() as MainJsonApi)
                    55 -> CandidateBiosLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // Asks for the default sign-in plus the user's email and an ID token issued
                    // for the server client id from binding 57. GoogleSignIn.getClient wraps these
                    // options for the Application.
                    56 -> {
                        val googleServerClientId = singletonCImpl.googleServerClientIdProvider.get() as String
                        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestIdToken(googleServerClientId)
                                .build()
                        GoogleSignIn.getClient(application, options)
                    }
                    57 -> "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com"
                    58 -> VoteStatsRepositoryImpl(singletonCImpl.voteStatsRemoteDataSourceProvider.get() as
                            VoteStatsRemoteDataSource,
                            singletonCImpl.voteStatsLocalDataSourceProvider.get() as
                            VoteStatsLocalDataSource)
                    59 -> VoteStatsRemoteDataSource(singletonCImpl.mainJsonApiProvider.get() as MainJsonApi)
                    60 -> VoteStatsLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // A constant authority string, read by both AvatarHelper factories and by
                    // CreateShareBitmapUseCase in view model id 3.
                    61 -> "nl.avro.demol.fileprovider"
                    62 -> NewsRepositoryImpl(singletonCImpl.newsRemoteDataSourceProvider.get() as NewsRemoteDataSource,
                            singletonCImpl.newsLocalDataSourceProvider.get() as NewsLocalDataSource)
                    63 -> NewsRemoteDataSource(singletonCImpl.mainJsonApiProvider.get() as MainJsonApi)
                    64 -> NewsLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    // Uses ApplicationContextModule's context factory instead of the application
                    // factory used elsewhere, then checks that the context is non-null before
                    // building the player.
                    65 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        SoundPlayer(context)
                    }
                    // The ConfigModule factory supplies the FirebaseRemoteConfig, and the memoized
                    // field keeps the first instance it returns.
                    66 -> ConfigModule_ProvidesFirebaseConfigFactory.providesFirebaseConfig(singletonCImpl.configModule)
                    67 -> TimelineRepositoryImpl(singletonCImpl.timelineLocalDataSourceProvider.get() as
                            TimelineLocalDataSource,
                            singletonCImpl.timelineRemoteDataSourceProvider.get() as
                            TimelineRemoteDataSource)
                    68 -> TimelineLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
                    69 -> TimelineRemoteDataSource(singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource,
                            singletonCImpl.timelineServiceClientProvider.get() as
                            TimelineServiceClient)
                    70 -> TimelineServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    // The MolTalk base URL is passed two arguments. Its only reader is
                    // MolTalkViewModel (id 11).
                    71 -> BackendUrl.or("https://chat.showsite.example/", "chat/")
                    // One NotificationManagerCompat for the Application, shared by
                    // MessagingService and the notification-check use cases in view models 12 and
                    // 29.
                    72 -> {
                        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        NotificationManagerCompat.from(application)
                    }
                    73 -> RemoteStorageRepositoryImpl(singletonCImpl.storageRemoteDataSourceProvider.get() as
                            StorageRemoteDataSource)
                    // Besides the storage RPC client and the identity local source, this remote
                    // source gets the shared OkHttp client directly, so its own HTTP calls use the
                    // same cache and timeouts.
                    74 -> StorageRemoteDataSource(singletonCImpl.storageServiceClientProvider.get() as
                            StorageServiceClient,
                            singletonCImpl.identityLocalDataSourceProvider.get() as IdentityLocalDataSource,
                            singletonCImpl.okHttpClientProvider.get() as OkHttpClient)
                    75 -> StorageServiceClient(singletonCImpl.protocolClientProvider.get() as ProtocolClient)
                    // Coil.imageLoader returns Coil's process-wide loader for the Application; the
                    // null check throws NullPointerException if none comes back.
                    76 -> {
                        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                        val loader = Coil.imageLoader(application)
                        Preconditions.checkNotNullFromProvides(loader)
                        loader
                    }
                    else -> throw AssertionError(id)
                }
                // The cast to T is unchecked because T is erased, so a branch returning the wrong
                // type fails only at the reader's own cast.
                return __result as T
            }
        }
    }

    /**
     * A service-level component with no state of its own. It reaches singletons through the
     * SingletonCImpl it was given and does not keep the Service passed to its builder.
     */
    class ServiceCImpl(
        val singletonCImpl: SingletonCImpl
    ) : MainApplication_HiltComponents.ServiceC() {
        /**
         * Fills five MessagingService fields. The token use case and the notification builders are
         * new on each injection, while the notification manager and the scope are the shared
         * singletons.
         */
        override fun inject(messagingService: MessagingService) {
            val singletonCImpl = this.singletonCImpl
            messagingService.setFCMTokenUseCase = SetFCMTokenUseCase(singletonCImpl.fcmRepository.get() as FCMRepository)
            val applicationContextModule = singletonCImpl.applicationContextModule
            messagingService.notificationBuilder = NotificationBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule))
            messagingService.notificationManagerCompat = singletonCImpl.notificationManagerCompatProvider.get() as NotificationManagerCompat
            messagingService.notificationChannelBuilder = NotificationChannelBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule))
            messagingService.applicationScope = singletonCImpl.applicationScope.get() as CoroutineScope
        }
    }

    /**
     * One per ActivityRetainedCBuilder.build(). It carries the retained lifecycle and hands itself
     * to every activity component and view-model builder created below it.
     */
    class ActivityRetainedCImpl(
        val singletonCImpl: SingletonCImpl
    ) : MainApplication_HiltComponents.ActivityRetainedC() {
        /**
         * Declared before the provider and read later by activityComponentBuilder, so it follows
         * the same top-to-bottom initialization order as SingletonCImpl.
         */
        val activityRetainedCImpl: ActivityRetainedCImpl = this

        /**
         * DoubleCheck ensures this component creates a single RetainedLifecycleImpl, however many
         * times the lifecycle is requested.
         */
        var retainedLifecycleProvider: Provider<Any> =
                DoubleCheck.provider(SwitchingProvider())

        /**
         * Returns that memoized RetainedLifecycleImpl, so every caller holding this component sees
         * the same lifecycle object.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
                retainedLifecycleProvider.get() as ActivityRetainedLifecycle

        /**
         * Each activity component built here shares this retained component and the singleton, and
         * from them the retained lifecycle.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder =
                ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Only one binding exists at this level, so the id is a constant 0 and get() returns a new
         * RetainedLifecycleImpl; the DoubleCheck wrapper above is what keeps it to one.
         */
        class SwitchingProvider<T> : Provider<T> {
            val id: Int = 0

            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                val id = this.id
                if (id != 0) {
                    throw AssertionError(id)
                }
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * One instance per ViewModelCBuilder.build(). It holds the SavedStateHandle and a memoized
     * route navigator that every view model it builds shares, while the view models themselves are
     * new on each get().
     */
    class ViewModelCImpl(
        val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        val navigationModule: NavigationModule,
        val savedStateHandle: SavedStateHandle
    ) : MainApplication_HiltComponents.ViewModelC() {
        /**
         * Unlike SingletonCImpl, these fields carry their real types, so reading them needs no
         * cast.
         */
        lateinit var routeNavigatorProvider: Provider<RouteNavigator>

        lateinit var authenticationStartViewModelProvider: Provider<AuthenticationStartViewModel>

        lateinit var candidateBioViewModelProvider: Provider<CandidateBioViewModel>

        lateinit var dashboardStartViewModelProvider: Provider<DashboardStartViewModel>

        lateinit var explanationDetailViewModelProvider: Provider<ExplanationDetailViewModel>

        lateinit var forgotPasswordViewModelProvider: Provider<ForgotPasswordViewModel>

        internal lateinit var gameDivideEquallyViewModelProvider: Provider<GameDivideEquallyViewModel>

        lateinit var gameStartViewModelProvider: Provider<GameStartViewModel>

        lateinit var helpStartViewModelProvider: Provider<HelpStartViewModel>

        lateinit var loginPasswordViewModelProvider: Provider<LoginPasswordViewModel>

        lateinit var mainViewModelProvider: Provider<MainViewModel>

        lateinit var molTalkViewModelProvider: Provider<MolTalkViewModel>

        lateinit var onboardingViewModelProvider: Provider<OnboardingViewModel>

        lateinit var poolsCreateViewModelProvider: Provider<PoolsCreateViewModel>

        lateinit var poolsDetailViewModelProvider: Provider<PoolsDetailViewModel>

        lateinit var poolsEditViewModelProvider: Provider<PoolsEditViewModel>

        lateinit var poolsInfoViewModelProvider: Provider<PoolsInfoViewModel>

        lateinit var poolsInviteViewModelProvider: Provider<PoolsInviteViewModel>

        lateinit var poolsStartViewModelProvider: Provider<PoolsStartViewModel>

        lateinit var poolsTransferViewModelProvider: Provider<PoolsTransferViewModel>

        lateinit var profileCompletionAgeViewModelProvider: Provider<ProfileCompletionAgeViewModel>

        lateinit var profileCompletionGenderViewModelProvider:
                Provider<ProfileCompletionGenderViewModel>

        lateinit var profileCompletionStartViewModelProvider:
                Provider<ProfileCompletionStartViewModel>

        internal lateinit var profileDeleteViewModelProvider: Provider<ProfileDeleteViewModel>

        lateinit var profileEditAgeViewModelProvider: Provider<ProfileEditAgeViewModel>

        lateinit var profileEditDisplayNameViewModelProvider: Provider<ProfileEditDisplayNameViewModel>

        lateinit var profileEditGenderViewModelProvider: Provider<ProfileEditGenderViewModel>

        lateinit var profileEditOverviewViewModelProvider: Provider<ProfileEditOverviewViewModel>

        internal lateinit var profileEditPasswordViewModelProvider: Provider<ProfileEditPasswordViewModel>

        lateinit var profileStartViewModelProvider: Provider<ProfileStartViewModel>

        lateinit var quizViewModelProvider: Provider<QuizViewModel>

        lateinit var resetPasswordViewModelProvider: Provider<ResetPasswordViewModel>

        lateinit var signupPasswordViewModelProvider: Provider<SignupPasswordViewModel>

        internal lateinit var styleguideStartViewModelProvider: Provider<StyleguideStartViewModel>

        lateinit var timelineStartViewModelProvider: Provider<TimelineStartViewModel>

        lateinit var verifyResetPasswordViewModelProvider: Provider<VerifyResetPasswordViewModel>

        /**
         * As in SingletonCImpl, this block only wires providers, and `this` is passed explicitly
         * so each SwitchingProvider can read this component's fields and helper methods.
         */
        init {
            // Only id 1 is memoized: all view models built through this component receive the same
            // MyRouteNavigator, while ids 0 and 2–35 stay raw and build a new view model on every
            // get().
            this.routeNavigatorProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 1))
            this.authenticationStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 0)
            this.candidateBioViewModelProvider = SwitchingProvider(singletonCImpl, this, 2)
            this.dashboardStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 3)
            this.explanationDetailViewModelProvider = SwitchingProvider(singletonCImpl, this, 4)
            this.forgotPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 5)
            this.gameDivideEquallyViewModelProvider = SwitchingProvider(singletonCImpl, this, 6)
            this.gameStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 7)
            this.helpStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 8)
            this.loginPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 9)
            this.mainViewModelProvider = SwitchingProvider(singletonCImpl, this, 10)
            this.molTalkViewModelProvider = SwitchingProvider(singletonCImpl, this, 11)
            this.onboardingViewModelProvider = SwitchingProvider(singletonCImpl, this, 12)
            this.poolsCreateViewModelProvider = SwitchingProvider(singletonCImpl, this, 13)
            this.poolsDetailViewModelProvider = SwitchingProvider(singletonCImpl, this, 14)
            this.poolsEditViewModelProvider = SwitchingProvider(singletonCImpl, this, 15)
            this.poolsInfoViewModelProvider = SwitchingProvider(singletonCImpl, this, 16)
            this.poolsInviteViewModelProvider = SwitchingProvider(singletonCImpl, this, 17)
            this.poolsStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 18)
            this.poolsTransferViewModelProvider = SwitchingProvider(singletonCImpl, this, 19)
            this.profileCompletionAgeViewModelProvider = SwitchingProvider(singletonCImpl, this, 20)
            this.profileCompletionGenderViewModelProvider = SwitchingProvider(singletonCImpl, this, 21)
            this.profileCompletionStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 22)
            this.profileDeleteViewModelProvider = SwitchingProvider(singletonCImpl, this, 23)
            this.profileEditAgeViewModelProvider = SwitchingProvider(singletonCImpl, this, 24)
            this.profileEditDisplayNameViewModelProvider = SwitchingProvider(singletonCImpl, this, 25)
            this.profileEditGenderViewModelProvider = SwitchingProvider(singletonCImpl, this, 26)
            this.profileEditOverviewViewModelProvider = SwitchingProvider(singletonCImpl, this, 27)
            this.profileEditPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 28)
            this.profileStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 29)
            this.quizViewModelProvider = SwitchingProvider(singletonCImpl, this, 30)
            this.resetPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 31)
            this.signupPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 32)
            this.styleguideStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 33)
            this.timelineStartViewModelProvider = SwitchingProvider(singletonCImpl, this, 34)
            this.verifyResetPasswordViewModelProvider = SwitchingProvider(singletonCImpl, this, 35)
        }

        /**
         * Returns an empty map, so no view model here is registered as assisted.
         */
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()

        /**
         * Builds a new ImmutableMap on every call. Guava's build() throws IllegalArgumentException
         * if a key is put twice, so each class name may appear only once.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val builder = ImmutableMap.builder<String, Provider<*>>()
            // Each key must be the view model's fully qualified class name and must also appear in
            // ActivityCImpl.getViewModelKeys; renaming or moving a view model class means updating
            // both strings.
            builder.put("nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel", authenticationStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.dashboard.candidatebio.CandidateBioViewModel", candidateBioViewModelProvider)
            builder.put("nl.q42.widm.presentation.dashboard.start.DashboardStartViewModel", dashboardStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewModel", explanationDetailViewModelProvider)
            builder.put("nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel", forgotPasswordViewModelProvider)
            builder.put("nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewModel", gameDivideEquallyViewModelProvider)
            builder.put("nl.q42.widm.presentation.game.start.GameStartViewModel", gameStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.help.start.HelpStartViewModel", helpStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.authentication.password.LoginPasswordViewModel", loginPasswordViewModelProvider)
            builder.put("nl.q42.widm.MainViewModel", mainViewModelProvider)
            builder.put("nl.q42.widm.presentation.moltalk.MolTalkViewModel", molTalkViewModelProvider)
            builder.put("nl.q42.widm.presentation.onboarding.OnboardingViewModel", onboardingViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.create.PoolsCreateViewModel", poolsCreateViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.detail.PoolsDetailViewModel", poolsDetailViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.edit.PoolsEditViewModel", poolsEditViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.info.PoolsInfoViewModel", poolsInfoViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.invite.PoolsInviteViewModel", poolsInviteViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.start.PoolsStartViewModel", poolsStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.pools.transfer.PoolsTransferViewModel", poolsTransferViewModelProvider)
            builder.put("nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewModel", profileCompletionAgeViewModelProvider)
            builder.put("nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewModel", profileCompletionGenderViewModelProvider)
            builder.put("nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewModel", profileCompletionStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.delete.ProfileDeleteViewModel", profileDeleteViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewModel", profileEditAgeViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.edit.displayname.ProfileEditDisplayNameViewModel", profileEditDisplayNameViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewModel", profileEditGenderViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewModel", profileEditOverviewViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.edit.password.ProfileEditPasswordViewModel", profileEditPasswordViewModelProvider)
            builder.put("nl.q42.widm.presentation.profile.start.ProfileStartViewModel", profileStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.quiz.QuizViewModel", quizViewModelProvider)
            builder.put("nl.q42.widm.presentation.authentication.password.ResetPasswordViewModel", resetPasswordViewModelProvider)
            builder.put("nl.q42.widm.presentation.authentication.password.SignupPasswordViewModel", signupPasswordViewModelProvider)
            builder.put("nl.q42.widm.presentation.styleguide.start.StyleguideStartViewModel", styleguideStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.timeline.start.TimelineStartViewModel", timelineStartViewModelProvider)
            builder.put("nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewModel", verifyResetPasswordViewModelProvider)
            // The map is built as Provider<*> and cast unchecked, so a provider paired with the
            // wrong key would only fail where its result is used.
            return builder.build() as Map<String, Provider<ViewModel>>
        }

        /**
         * Composes episodes from EpisodesFlowUseCase with public config and the user's per-episode
         * results; every call builds new use cases over the three singleton repositories.
         */
        fun createCurrentEpisodeFlowUseCase(): CurrentEpisodeFlowUseCase =
                CurrentEpisodeFlowUseCase(EpisodesFlowUseCase(singletonCImpl.episodesRepository.get() as EpisodesRepository), PublicConfigWithCurrentEpisodePointsFlowUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository, singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository))

        fun createFetchPoolsUseCase(): FetchPoolsUseCase =
                FetchPoolsUseCase(singletonCImpl.poolRepository.get() as PoolRepository)

        /**
         * GetAppStateUseCase wraps a flow use case built from the identity and profile
         * repositories and an onboarding check over two app-settings use cases.
         * ActivityCImpl.createGetAppStateFlowUseCase builds the identical flow use case, so a
         * constructor change must be made in both.
         */
        fun createGetAppStateUseCase(): GetAppStateUseCase =
                GetAppStateUseCase(GetAppStateFlowUseCase(singletonCImpl.identityRepository.get() as IdentityRepository, singletonCImpl.profileRepository.get() as ProfileRepository, ShouldShowOnboardingUseCase(IsOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository), IsOnboardingWelcomeShownForCurrentUserUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository))))

        fun createGetProfileFlowUseCase(): GetProfileFlowUseCase =
                GetProfileFlowUseCase(singletonCImpl.profileRepository.get() as ProfileRepository)

        /**
         * The use case takes twelve collaborators: eleven singleton repositories and a
         * GoogleLogoutUseCase over the shared sign-in client. Building it therefore creates every
         * one of those repositories, and their bindings, that does not yet exist. View models 10,
         * 23 and 29 each get their own LogoutUseCase.
         */
        fun createLogoutUseCase(): LogoutUseCase = LogoutUseCase(singletonCImpl.profileRepository.get() as ProfileRepository, singletonCImpl.poolRepository.get() as PoolRepository, singletonCImpl.episodesRepository.get() as EpisodesRepository, singletonCImpl.identityRepository.get() as IdentityRepository, singletonCImpl.appSettingsRepository.get() as AppSettingsRepository, singletonCImpl.timelineRepository.get() as TimelineRepository, singletonCImpl.quizRepository.get() as QuizRepository, singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository, GoogleLogoutUseCase(singletonCImpl.googleSignInClientProvider.get() as GoogleSignInClient), singletonCImpl.newsRepository.get() as NewsRepository, singletonCImpl.voteStatsRepository.get() as VoteStatsRepository, singletonCImpl.candidateBiosRepository.get() as CandidateBiosRepository)

        fun createPoolsFlowUseCase(): PoolsFlowUseCase =
                PoolsFlowUseCase(singletonCImpl.poolRepository.get() as PoolRepository)

        /**
         * Combines the profile, episodes, user-episode-result and quiz repositories. Each call is
         * new, so view model id 0 holds three separate copies through its three login and signup
         * use cases.
         */
        fun createRestoreUserStateUseCase(): RestoreUserStateUseCase =
                RestoreUserStateUseCase(singletonCImpl.profileRepository.get() as ProfileRepository, singletonCImpl.episodesRepository.get() as EpisodesRepository, singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository, singletonCImpl.quizRepository.get() as QuizRepository)

        /**
         * Static helpers that need both the view-model component and its singleton, written in the
         * same style as the SingletonCImpl companion.
         */
        companion object {
            // Builds the same AvatarHelper as SingletonCImpl.createImageEditPresenter but as a
            // separate object, reading every dependency from the singleton through this component.
            @JvmStatic
            fun createAvatarHelper(viewModelCImpl: ViewModelCImpl): AvatarHelper {
                val singletonCImpl = viewModelCImpl.singletonCImpl
                return AvatarHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                        singletonCImpl.fileProviderAuthorityProvider.get() as String,
                        GetAvatarUploadUrlUseCase(singletonCImpl.remoteStorageRepository.get() as RemoteStorageRepository),
                        UploadAvatarUseCase(singletonCImpl.remoteStorageRepository.get() as RemoteStorageRepository),
                        singletonCImpl.imageLoaderProvider.get() as ImageLoader,
                        ClaimPoolAvatarUploadUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
                        ClaimProfileAvatarUploadUseCase(singletonCImpl.profileRepository.get() as ProfileRepository))
            }

            // SetLoggedInUseCase receives the app-settings repository, a new FetchPoolsUseCase and
            // a FetchCandidateBiosUseCase, so each caller (ids 0, 9, 31 and 32) gets its own
            // chain.
            @JvmStatic
            fun createSetLoggedInUseCase(viewModelCImpl: ViewModelCImpl): SetLoggedInUseCase =
                    SetLoggedInUseCase(viewModelCImpl.singletonCImpl.appSettingsRepository.get() as AppSettingsRepository, viewModelCImpl.createFetchPoolsUseCase(), FetchCandidateBiosUseCase(viewModelCImpl.singletonCImpl.candidateBiosRepository.get() as CandidateBiosRepository))
        }

        // Creates the view model (or route navigator) that belongs to the given id.
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val viewModelCImpl: ViewModelCImpl,
            val id: Int
        ) : Provider<T> {
            /**
             * Works like SingletonCImpl.SwitchingProvider, except that branches reach both the
             * singleton fields and this component's helpers and SavedStateHandle; an unknown id
             * throws AssertionError(id).
             */
            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                val __result: Any = when (id) {
                    // The authentication start screen gets Google, password-login, signup and
                    // reset-token use cases in one place. Each use case that restores state calls
                    // createRestoreUserStateUseCase on its own, while the GoogleSignInClient is
                    // the shared singleton.
                    0 -> AuthenticationStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    GoogleLoginUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                    singletonCImpl.appSettingsRepository.get() as AppSettingsRepository,
                    viewModelCImpl.createRestoreUserStateUseCase()),
                    SetGoogleAvatarUrlUseCase(singletonCImpl.profileRepository.get() as ProfileRepository),
                    SetProfileDisplayNameUseCase(singletonCImpl.profileRepository.get() as
                    ProfileRepository), SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    viewModelCImpl.createGetAppStateUseCase(), ViewModelCImpl.createSetLoggedInUseCase(viewModelCImpl),
                    PasswordSignupUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                    viewModelCImpl.createRestoreUserStateUseCase()),
                    PasswordLoginUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                    viewModelCImpl.createRestoreUserStateUseCase()),
                    PasswordSendResetTokenUseCase(singletonCImpl.identityRepository.get() as
                    IdentityRepository), AuthenticationPasswordFormViewModel(),
                    singletonCImpl.googleSignInClientProvider.get() as GoogleSignInClient,
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    // Binding 1 exists only to back routeNavigatorProvider, which keeps this
                    // single MyRouteNavigator for the whole component and returns it as a
                    // RouteNavigator.
                    1 -> MyRouteNavigator()
                    // The candidate-bio screen reads the saved state handle, so all view models
                    // built from one ViewModelCImpl share that handle.
                    2 -> CandidateBioViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    GetCandidateBioFlowUseCase(singletonCImpl.candidateBiosRepository.get() as
                    CandidateBiosRepository), FetchCandidateBiosUseCase(singletonCImpl.candidateBiosRepository.get()
                    as CandidateBiosRepository), SingletonCImpl.createDialogPresenter(singletonCImpl),
                    viewModelCImpl.savedStateHandle)
                    // The dashboard is assembled step by step, and it builds new use cases as it
                    // goes: createPublicConfigFlowUseCase runs three times,
                    // createGetProfileFlowUseCase twice and createPoolsFlowUseCase twice, while
                    // all repositories, the drawer manager and the snackbar manager are the shared
                    // singletons.
                    3 -> {
                        val navigator = viewModelCImpl.routeNavigatorProvider.get()
                        val tracker = singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker
                        val manager = singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager
                        val getProfileFlowUseCase = viewModelCImpl.createGetProfileFlowUseCase()
                        val dashboardDataFlowUseCase = DashboardDataFlowUseCase(viewModelCImpl.createCurrentEpisodeFlowUseCase(),
                                singletonCImpl.createPublicConfigFlowUseCase(),
                                singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository,
                                singletonCImpl.voteStatsRepository.get() as VoteStatsRepository,
                                GetCurrentUnansweredQuestionFlowUseCase(singletonCImpl.createPublicConfigFlowUseCase(),
                                singletonCImpl.quizRepository.get() as QuizRepository),
                                viewModelCImpl.createPoolsFlowUseCase())
                        val refreshPublicConfigUseCase = SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl)
                        // The bitmap use case takes the application context and the authority
                        // string from binding 61; the null check fails fast if the context factory
                        // returns nothing.
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val createShareBitmapUseCase = CreateShareBitmapUseCase(context,
                                singletonCImpl.fileProviderAuthorityProvider.get() as String)
                        DashboardStartViewModel(navigator, tracker, manager, getProfileFlowUseCase,
                        dashboardDataFlowUseCase, refreshPublicConfigUseCase, createShareBitmapUseCase,
                        GetShareDataUseCase(GetEpisodeResultFlowUseCase(singletonCImpl.userEpisodeResultRepository.get()
                        as UserEpisodeResultRepository), viewModelCImpl.createGetProfileFlowUseCase(),
                        viewModelCImpl.createPoolsFlowUseCase(), singletonCImpl.createPublicConfigFlowUseCase()),
                        GetNewsFlowUseCase(singletonCImpl.newsRepository.get() as NewsRepository),
                        RefreshNewsUseCase(singletonCImpl.newsRepository.get() as NewsRepository),
                        RefreshVoteStatsUseCase(singletonCImpl.voteStatsRepository.get() as
                        VoteStatsRepository), singletonCImpl.snackbarManagerProvider.get() as
                        SnackbarManager)
                    }
                    4 -> ExplanationDetailViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    viewModelCImpl.savedStateHandle)
                    5 -> ForgotPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    PasswordSendResetTokenUseCase(singletonCImpl.identityRepository.get() as
                    IdentityRepository), AuthenticationPasswordFormViewModel(),
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    // The divide-equally game screen gets its own CurrentEpisodeFlowUseCase and
                    // writes votes and the last-selected candidate through the shared episodes
                    // repository.
                    6 -> GameDivideEquallyViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    viewModelCImpl.createCurrentEpisodeFlowUseCase(),
                    IsGameDivideEquallyExplanationShownUseCase(singletonCImpl.appSettingsRepository.get()
                    as AppSettingsRepository),
                    SetGameDivideEquallyExplanationShownUseCase(singletonCImpl.appSettingsRepository.get()
                    as AppSettingsRepository),
                    SetEpisodeVotesUseCase(singletonCImpl.episodesRepository.get() as
                    EpisodesRepository),
                    SetEpisodeLastSelectedCandidateUseCase(singletonCImpl.episodesRepository.get() as
                    EpisodesRepository),
                    GetFinalResultFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository))
                    // The game start screen gets three app-settings flag pairs, episode write use
                    // cases and the shared SoundPlayer; every use case is new, and every
                    // repository is the singleton.
                    7 -> GameStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as
                    AppNavigationDrawerManager, SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    singletonCImpl.createPublicConfigFlowUseCase(),
                    IsGameExplanationShownUseCase(singletonCImpl.appSettingsRepository.get() as
                    AppSettingsRepository),
                    SetGameExplanationShownUseCase(singletonCImpl.appSettingsRepository.get() as
                    AppSettingsRepository),
                    IsGameVideoShownUseCase(singletonCImpl.appSettingsRepository.get() as
                    AppSettingsRepository),
                    SetIsGameVideoShownUseCase(singletonCImpl.appSettingsRepository.get() as
                    AppSettingsRepository),
                    SetEpisodeTunnelVisionMessageShownUseCase(singletonCImpl.episodesRepository.get()
                    as EpisodesRepository), viewModelCImpl.createCurrentEpisodeFlowUseCase(),
                    SetEpisodeVotesUseCase(singletonCImpl.episodesRepository.get() as
                    EpisodesRepository),
                    SetEpisodeLastSelectedCandidateUseCase(singletonCImpl.episodesRepository.get() as
                    EpisodesRepository), singletonCImpl.soundPlayerProvider.get() as SoundPlayer)
                    8 -> HelpStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager)
                    9 -> LoginPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    PasswordLoginUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                    viewModelCImpl.createRestoreUserStateUseCase()), viewModelCImpl.createGetAppStateUseCase(),
                    AuthenticationPasswordFormViewModel(),
                    ViewModelCImpl.createSetLoggedInUseCase(viewModelCImpl))
                    // MainViewModel takes the widest set of dependencies, including sign-out. Its
                    // IsLoggedInUseCase wraps a separate GetAppStateUseCase from its first
                    // argument, and FirebaseRemoteConfigRepository is built new around the
                    // singleton remote config.
                    10 -> MainViewModel(viewModelCImpl.createGetAppStateUseCase(),
                    SendUnsyncedFCMTokenUseCase(singletonCImpl.fcmRepository.get() as FCMRepository),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager,
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    StartPollingConfigUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository),
                    StopPollingConfigUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository),
                    GetUnshownEpisodeResultDataFlowUseCase(GetUnshownEpisodeResultIdFlowUseCase(singletonCImpl.createPublicConfigFlowUseCase(),
                    singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository,
                    GetIsOnboardingWelcomeShownForCurrentUserFlowUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository)),
                    singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository),
                    SetEpisodeResultAsShown(singletonCImpl.userEpisodeResultRepository.get() as UserEpisodeResultRepository),
                    GetFinalResultDataFlowUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository),
                    IsNewAccountOverlayShownUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository),
                    SetIsNewAccountOverlayShownUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository),
                    GetFinalResultFlowUseCase(singletonCImpl.publicConfigRepository.get() as PublicConfigRepository),
                    viewModelCImpl.createFetchPoolsUseCase(),
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    GetPanicModeFlowUseCase(singletonCImpl.createPublicConfigFlowUseCase()),
                    FirebaseRemoteConfigRepository(singletonCImpl.firebaseRemoteConfigProvider.get() as
                    FirebaseRemoteConfig),
                    IsFinalResultShownUseCase(singletonCImpl.userEpisodeResultRepository.get() as
                    UserEpisodeResultRepository),
                    SetIsFinalResultShownUseCase(singletonCImpl.userEpisodeResultRepository.get() as
                    UserEpisodeResultRepository),
                    GetQ42VersionCodeUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository),
                    SetQ42VersionCodeUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository),
                    IsLoggedInUseCase(viewModelCImpl.createGetAppStateUseCase()),
                    viewModelCImpl.createLogoutUseCase())
                    // MolTalkViewModel is the only reader of binding 71, the base URL string.
                    11 -> MolTalkViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager,
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    singletonCImpl.molTalkBaseUrlProvider.get() as String)
                    // Reads notification status through the shared NotificationManagerCompat and
                    // both onboarding flags, setting them through the same app-settings
                    // repository.
                    12 -> OnboardingViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    IsNotificationsEnabledUseCase(singletonCImpl.notificationManagerCompatProvider.get()
                            as NotificationManagerCompat), IsOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get()
                    as AppSettingsRepository),
                    IsOnboardingWelcomeShownForCurrentUserUseCase(singletonCImpl.appSettingsRepository.get()
                            as AppSettingsRepository),
                    SetIsOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    SetIsOnboardingWelcomeShownForCurrentUserUseCase(singletonCImpl.appSettingsRepository.get()
                            as AppSettingsRepository),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    viewModelCImpl.createGetAppStateUseCase())
                    // Arguments follow PoolsCreateViewModel's constructor order, with the route
                    // navigator fifth rather than first, so reordering must track that
                    // constructor.
                    13 -> PoolsCreateViewModel(singletonCImpl.analyticsTrackerProvider.get() as
                    AnalyticsTracker,
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager,
                    ViewModelCImpl.createAvatarHelper(viewModelCImpl),
                    CreatePoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
                    viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createImageEditPresenter(singletonCImpl),
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    // The ranking flow stacks PoolFlowUseCase on a new pools flow and a profile
                    // flow; the pool-winner dialog flags go through the shared app-settings
                    // repository.
                    14 -> PoolsDetailViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    PoolWithRankingFlowUseCase(
                            PoolFlowUseCase(viewModelCImpl.createPoolsFlowUseCase()),
                            viewModelCImpl.createGetProfileFlowUseCase()),
                    singletonCImpl.createPublicConfigFlowUseCase(),
                    FetchPoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
                    GetIsPoolWinnerDialogShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    SetIsPoolWinnerDialogShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager, viewModelCImpl.savedStateHandle)
                    15 -> PoolsEditViewModel(singletonCImpl.snackbarManagerProvider.get() as SnackbarManager,
                    ViewModelCImpl.createAvatarHelper(viewModelCImpl),
                    UpdatePoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository), ClearPoolAvatarUseCase(singletonCImpl.poolRepository.get()
                    as PoolRepository), viewModelCImpl.routeNavigatorProvider.get(),
                    PoolFlowUseCase(viewModelCImpl.createPoolsFlowUseCase()), viewModelCImpl.savedStateHandle, SingletonCImpl.createImageEditPresenter(singletonCImpl),
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    16 -> PoolsInfoViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    PoolWithAdminStateUseCase(viewModelCImpl.createPoolsFlowUseCase(),
                            viewModelCImpl.createGetProfileFlowUseCase()),
                    LeavePoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository), viewModelCImpl.savedStateHandle, singletonCImpl.snackbarManagerProvider.get()
                    as SnackbarManager)
                    // The invite screen receives the HTTPS pool prefix from binding 28 along with
                    // the reset-token and explainer-flag use cases.
                    17 -> PoolsInviteViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    InviteExplainerShownFlowUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    SetInviteExplainerShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    ResetJoinTokenUseCase(singletonCImpl.poolRepository.get() as PoolRepository), singletonCImpl.poolsDeeplinkPrefixProvider.get() as String,
                    PoolFlowUseCase(viewModelCImpl.createPoolsFlowUseCase()), viewModelCImpl.savedStateHandle, singletonCImpl.snackbarManagerProvider.get() as
                            SnackbarManager)
                    18 -> PoolsStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as
                    AppNavigationDrawerManager, viewModelCImpl.createPoolsFlowUseCase(),
                    viewModelCImpl.createFetchPoolsUseCase(), singletonCImpl.createPublicConfigFlowUseCase(),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    19 -> PoolsTransferViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    PoolFlowUseCase(viewModelCImpl.createPoolsFlowUseCase()),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    SetPoolAdminUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager, viewModelCImpl.savedStateHandle)
                    20 -> ProfileCompletionAgeViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as
                    AnalyticsTracker, viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileUseCase(singletonCImpl.profileRepository.get() as ProfileRepository),
                    viewModelCImpl.createGetAppStateUseCase())
                    21 -> ProfileCompletionGenderViewModel(singletonCImpl.analyticsTrackerProvider.get() as
                            AnalyticsTracker, viewModelCImpl.routeNavigatorProvider.get(),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileUseCase(singletonCImpl.profileRepository.get() as ProfileRepository))
                    22 -> ProfileCompletionStartViewModel(singletonCImpl.analyticsTrackerProvider.get() as
                            AnalyticsTracker, ViewModelCImpl.createAvatarHelper(viewModelCImpl),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileDisplayNameUseCase(singletonCImpl.profileRepository.get() as
                            ProfileRepository),
                    GetGoogleAvatarUrlUseCase(singletonCImpl.profileRepository.get() as
                            ProfileRepository),
                    viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createImageEditPresenter(singletonCImpl),
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    // DeleteAccountUseCase wraps a full LogoutUseCase, so building this view model
                    // creates every repository that logout needs.
                    23 -> ProfileDeleteViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    DeleteAccountUseCase(singletonCImpl.identityRepository.get() as
                    IdentityRepository, viewModelCImpl.createLogoutUseCase()),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    24 -> ProfileEditAgeViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileAgeUseCase(singletonCImpl.profileRepository.get() as ProfileRepository),
                    SingletonCImpl.createDialogPresenter(singletonCImpl),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    25 -> ProfileEditDisplayNameViewModel(viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileDisplayNameUseCase(singletonCImpl.profileRepository.get() as
                    ProfileRepository), viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createDialogPresenter(singletonCImpl),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    26 -> ProfileEditGenderViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    SetProfileGenderUseCase(singletonCImpl.profileRepository.get() as ProfileRepository),
                    SingletonCImpl.createDialogPresenter(singletonCImpl),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    // GetProfileWithEmailFlowUseCase reads both the profile and app-settings
                    // repositories; an image presenter and a separate AvatarHelper are built for
                    // this view model alone.
                    27 -> ProfileEditOverviewViewModel(GetProfileWithEmailFlowUseCase(singletonCImpl.profileRepository.get()
                    as ProfileRepository, singletonCImpl.appSettingsRepository.get() as
                    AppSettingsRepository),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createImageEditPresenter(singletonCImpl), ViewModelCImpl.createAvatarHelper(viewModelCImpl),
                    ClearProfileAvatarUseCase(singletonCImpl.profileRepository.get() as
                    ProfileRepository), SingletonCImpl.createDialogPresenter(singletonCImpl))
                    28 -> ProfileEditPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createDialogPresenter(singletonCImpl),
                    PasswordChangeUseCase(singletonCImpl.identityRepository.get() as IdentityRepository),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    // Receives its own LogoutUseCase and checks notifications through the shared
                    // manager, plus a remote-profile use case.
                    29 -> ProfileStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    viewModelCImpl.createGetProfileFlowUseCase(),
                    GetRemoteProfileUseCase(singletonCImpl.profileRepository.get() as ProfileRepository),
                    viewModelCImpl.createLogoutUseCase(),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as
                    AppNavigationDrawerManager,
                    IsNotificationsAndAnyChannelEnabledUseCase(singletonCImpl.notificationManagerCompatProvider.get()
                    as NotificationManagerCompat))
                    30 -> QuizViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    IsQuizOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    SetIsQuizOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get() as
                            AppSettingsRepository),
                    SetMyQuizQuestionAnswerUseCase(singletonCImpl.quizRepository.get() as
                            QuizRepository),
                    GetMyQuizQuestionAnswerUseCase(singletonCImpl.quizRepository.get() as
                            QuizRepository),
                    singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager,
                    singletonCImpl.createPublicConfigFlowUseCase(),
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    singletonCImpl.snackbarManagerProvider.get() as SnackbarManager)
                    31 -> ResetPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    PasswordChangeUseCase(singletonCImpl.identityRepository.get() as IdentityRepository),
                    viewModelCImpl.createGetAppStateUseCase(), AuthenticationPasswordFormViewModel(),
                    viewModelCImpl.savedStateHandle, SingletonCImpl.createDialogPresenter(singletonCImpl),
                    ViewModelCImpl.createSetLoggedInUseCase(viewModelCImpl))
                    32 -> SignupPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    PasswordSignupUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                    viewModelCImpl.createRestoreUserStateUseCase()), viewModelCImpl.createGetAppStateUseCase(),
                    AuthenticationPasswordFormViewModel(),
                    ViewModelCImpl.createSetLoggedInUseCase(viewModelCImpl))
                    33 -> StyleguideStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                            singletonCImpl.appNavigationDrawerManagerProvider.get() as
                            AppNavigationDrawerManager)
                    // Three separate GetLastCalculatedEpisodeFlowUseCase objects are built: one
                    // passed directly and one inside each timeline-fetch use case. All three read
                    // the same public-config repository.
                    34 -> TimelineStartViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    singletonCImpl.analyticsTrackerProvider.get() as AnalyticsTracker,
                    GetLastCalculatedEpisodeFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository), SingletonCImpl.createRefreshPublicConfigUseCase(singletonCImpl),
                    FetchCurrentUserTimelineOnEpisodeChangeUseCase(singletonCImpl.timelineRepository.get() as
                    TimelineRepository, singletonCImpl.profileRepository.get() as ProfileRepository,
                    singletonCImpl.quizRepository.get() as QuizRepository,
                    GetLastCalculatedEpisodeFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository)),
                    FetchPeerTimelineOnEpisodeChangesUseCase(singletonCImpl.timelineRepository.get() as
                    TimelineRepository,
                    GetLastCalculatedEpisodeFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository)),
                    CurrentUserTimelineFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository, singletonCImpl.timelineRepository.get() as
                    TimelineRepository, singletonCImpl.profileRepository.get() as ProfileRepository),
                    PeerTimelineFlowUseCase(singletonCImpl.publicConfigRepository.get() as
                    PublicConfigRepository, singletonCImpl.timelineRepository.get() as
                    TimelineRepository), singletonCImpl.appNavigationDrawerManagerProvider.get() as
                    AppNavigationDrawerManager, singletonCImpl.snackbarManagerProvider.get() as
                    SnackbarManager,
                    UserPointsFlowUseCase(singletonCImpl.userEpisodeResultRepository.get() as
                    UserEpisodeResultRepository), viewModelCImpl.savedStateHandle)
                    // Restores user state on its own RestoreUserStateUseCase; the reset token
                    // comes through PasswordResetUseCase over the identity repository.
                    35 -> VerifyResetPasswordViewModel(viewModelCImpl.routeNavigatorProvider.get(),
                    viewModelCImpl.savedStateHandle,
                    PasswordResetUseCase(singletonCImpl.identityRepository.get() as IdentityRepository),
                    viewModelCImpl.createRestoreUserStateUseCase(),
                    SingletonCImpl.createDialogPresenter(singletonCImpl))
                    else -> throw AssertionError(id)
                }
                return __result as T
            }
        }
    }

    /**
     * Per-activity component. It builds view-model factories and injects MainActivity, reaching
     * singletons and the retained component through its constructor arguments.
     */
    class ActivityCImpl(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : MainApplication_HiltComponents.ActivityC() {
        /**
         * Each call pairs the current key set with a new ViewModelCBuilder, so every factory it
         * returns creates new ViewModelCImpl instances from this singleton and retained component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val keys = getViewModelKeys()
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys,
                    ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))
        }

        /**
         * PoolsJoinDeepLinkViewModel is built directly here, not through the keyed view-model map,
         * so each injection creates a new one. Its three GetAppStateFlowUseCase instances come
         * from three separate calls to createGetAppStateFlowUseCase.
         */
        override fun injectMainActivity(mainActivity: MainActivity) {
            mainActivity.poolsJoinDeepLinkViewModel = PoolsJoinDeepLinkViewModel(GetAppStateUseCase(createGetAppStateFlowUseCase()), EligibleJoinTokenFlowUseCase(createGetAppStateFlowUseCase(), GetPendingJoinTokenUseCase(singletonCImpl.poolRepository.get() as PoolRepository)), SetPendingJoinTokenUseCase(singletonCImpl.poolRepository.get() as PoolRepository), PreviewPoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository), JoinPoolUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
            FetchPoolsUseCase(singletonCImpl.poolRepository.get() as PoolRepository),
            singletonCImpl.snackbarManagerProvider.get() as SnackbarManager,
            IsLoggedInUseCase(GetAppStateUseCase(createGetAppStateFlowUseCase())))
            mainActivity.deeplinkParser = singletonCImpl.deeplinkParserProvider.get() as DeeplinkParser
            mainActivity.snackbarManager = singletonCImpl.snackbarManagerProvider.get() as SnackbarManager
            mainActivity.appNavigationDrawerManager = singletonCImpl.appNavigationDrawerManagerProvider.get() as AppNavigationDrawerManager
            // avroTrosWebsiteUrl receives binding 41, read through privacyPolicyUriProvider. Both
            // Uri values are parsed once and then shared.
            mainActivity.avroTrosWebsiteUrl = singletonCImpl.privacyPolicyUriProvider.get() as Uri
            mainActivity.playstoreUrl = singletonCImpl.playStoreUriProvider.get() as Uri
        }

        /**
         * ImmutableSet.of drops duplicate entries without an error, unlike the map builder, so a
         * repeated name here goes unnoticed; keep this list identical to the keys in
         * ViewModelCImpl.getHiltViewModelMap.
         */
        override fun getViewModelKeys(): ImmutableSet<String> = ImmutableSet.of(
                "nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel",
                "nl.q42.widm.presentation.dashboard.candidatebio.CandidateBioViewModel",
                "nl.q42.widm.presentation.dashboard.start.DashboardStartViewModel",
                "nl.q42.widm.presentation.explanation.detail.ExplanationDetailViewModel",
                "nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel",
                "nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewModel",
                "nl.q42.widm.presentation.game.start.GameStartViewModel",
                "nl.q42.widm.presentation.help.start.HelpStartViewModel",
                "nl.q42.widm.presentation.authentication.password.LoginPasswordViewModel",
                "nl.q42.widm.MainViewModel", "nl.q42.widm.presentation.moltalk.MolTalkViewModel",
                "nl.q42.widm.presentation.onboarding.OnboardingViewModel",
                "nl.q42.widm.presentation.pools.create.PoolsCreateViewModel",
                "nl.q42.widm.presentation.pools.detail.PoolsDetailViewModel",
                "nl.q42.widm.presentation.pools.edit.PoolsEditViewModel",
                "nl.q42.widm.presentation.pools.info.PoolsInfoViewModel",
                "nl.q42.widm.presentation.pools.invite.PoolsInviteViewModel",
                "nl.q42.widm.presentation.pools.start.PoolsStartViewModel",
                "nl.q42.widm.presentation.pools.transfer.PoolsTransferViewModel",
                "nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewModel",
                "nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewModel",
                "nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewModel",
                "nl.q42.widm.presentation.profile.delete.ProfileDeleteViewModel",
                "nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewModel",
                "nl.q42.widm.presentation.profile.edit.displayname.ProfileEditDisplayNameViewModel",
                "nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewModel",
                "nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewModel",
                "nl.q42.widm.presentation.profile.edit.password.ProfileEditPasswordViewModel",
                "nl.q42.widm.presentation.profile.start.ProfileStartViewModel",
                "nl.q42.widm.presentation.quiz.QuizViewModel",
                "nl.q42.widm.presentation.authentication.password.ResetPasswordViewModel",
                "nl.q42.widm.presentation.authentication.password.SignupPasswordViewModel",
                "nl.q42.widm.presentation.styleguide.start.StyleguideStartViewModel",
                "nl.q42.widm.presentation.timeline.start.TimelineStartViewModel",
                "nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewModel")

        /**
         * Returns a new builder on each call, over the same singleton and retained component as
         * getHiltInternalFactoryFactory.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
                ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Fragment components keep this activity component and reuse its view-model factory.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentCBuilder(this)

        override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

        fun createGetAppStateFlowUseCase(): GetAppStateFlowUseCase =
                GetAppStateFlowUseCase(singletonCImpl.identityRepository.get() as IdentityRepository,
                singletonCImpl.profileRepository.get() as ProfileRepository,
                ShouldShowOnboardingUseCase(IsOnboardingShownUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository), IsOnboardingWelcomeShownForCurrentUserUseCase(singletonCImpl.appSettingsRepository.get() as AppSettingsRepository)))
    }

    class ViewCImpl : MainApplication_HiltComponents.ViewC()

    /**
     * The app has no Hilt fragments or views; these components only close the tree.
     */
    class FragmentCImpl(val activityCImpl: ActivityCImpl) : MainApplication_HiltComponents.FragmentC() {
        /**
         * Delegates to the activity component, so a fragment's view models come from the same key
         * set and builder path as the activity's.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
                activityCImpl.getHiltInternalFactoryFactory()

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
                ViewWithFragmentCBuilder()
    }

    class ViewWithFragmentCImpl : MainApplication_HiltComponents.ViewWithFragmentC()

    /**
     * Records the Service only to check that it was set; ServiceCImpl is built from the singleton
     * alone.
     */
    class ServiceCBuilder(
        val singletonCImpl: SingletonCImpl
    ) : MainApplication_HiltComponents.ServiceC.Builder {
        var service: Service? = null

        /**
         * Returns the same builder so calls can be chained; calling it again replaces the stored
         * Service.
         */
        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        /**
         * Preconditions.checkBuilderRequirement throws IllegalStateException if service() was
         * never called.
         */
        override fun build(): ServiceComponent {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl(singletonCImpl)
        }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle for one ViewModelCImpl; both must be
     * set before build().
     */
    class ViewModelCBuilder(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : MainApplication_HiltComponents.ViewModelC.Builder {
        var savedStateHandle: SavedStateHandle? = null

        var viewModelLifecycle: ViewModelLifecycle? = null

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = handle
            return this
        }

        /**
         * Both checks throw IllegalStateException if a setter was skipped, which is why the `!!`
         * on savedStateHandle cannot fail. A new NavigationModule is created on every build.
         */
        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            val navigationModule = NavigationModule()
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, navigationModule,
                    savedStateHandle!!)
        }
    }

    /**
     * Accepts a View but does not keep it; every build returns a new, empty ViewCImpl.
     */
    class ViewCBuilder : MainApplication_HiltComponents.ViewC.Builder {
        override fun view(view: View): ViewComponentBuilder = this

        override fun build(): ViewComponent = ViewCImpl()
    }

    class ViewWithFragmentCBuilder : MainApplication_HiltComponents.ViewWithFragmentC.Builder {
        override fun view(view: View): ViewWithFragmentComponentBuilder = this

        override fun build(): ViewWithFragmentComponent = ViewWithFragmentCImpl()
    }

    /**
     * The Fragment passed in is not stored; each build ties a new FragmentCImpl to the activity
     * component.
     */
    class FragmentCBuilder(val activityCImpl: ActivityCImpl) : MainApplication_HiltComponents.FragmentC.Builder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        override fun build(): FragmentComponent = FragmentCImpl(activityCImpl)
    }

    /**
     * Requires an Activity before build(), but the Activity itself is not passed to ActivityCImpl.
     */
    class ActivityCBuilder(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : MainApplication_HiltComponents.ActivityC.Builder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        /**
         * Throws IllegalStateException if activity() was never called; otherwise the new component
         * shares the singleton and retained component.
         */
        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    /**
     * The SavedStateHandleHolder passed in is ignored, so building needs no prior setter calls.
     */
    class ActivityRetainedCBuilder(
        val singletonCImpl: SingletonCImpl
    ) : MainApplication_HiltComponents.ActivityRetainedC.Builder {
        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent =
                ActivityRetainedCImpl(singletonCImpl)
    }
}
