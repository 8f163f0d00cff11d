package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.AppSettingsLocalDataSource
import nl.q42.widm.domain.repo.AppSettingsRepository

/**
 * Every member passes straight through to the local data source with no caching, so reads and
 * flows reflect stored values.
 */
class AppSettingsRepositoryImpl(
    private val appSettingsLocalDataSource: AppSettingsLocalDataSource
) : AppSettingsRepository {

    override suspend fun getFirstLaunch(): Boolean = appSettingsLocalDataSource.getFirstLaunch()

    /**
     * Nullable, so callers must handle the case where no version code is returned.
     */
    override suspend fun getQ42VersionCode(): Int? = appSettingsLocalDataSource.getQ42VersionCode()

    override suspend fun setDebugMode(enabled: Boolean) {
        appSettingsLocalDataSource.setDebugMode(enabled)
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        appSettingsLocalDataSource.setNotificationsEnabled(enabled)
    }

    override suspend fun setOnboardingStep(step: Int) {
        appSettingsLocalDataSource.setOnboardingStep(step)
    }

    /**
     * Flows keep emitting as the stored value changes, unlike the one-off getters.
     */
    override fun observeDebugMode(): Flow<Boolean> = appSettingsLocalDataSource.debugModeFlow

    override fun observeLanguage(): Flow<String> = appSettingsLocalDataSource.languageFlow

    /**
     * clearLanguage, clearOnboarding and clearCache are separate calls, so callers choose what to
     * reset.
     */
    override suspend fun clearSettings() {
        appSettingsLocalDataSource.clearSettings()
    }

    override suspend fun getSyncEnabled(): Boolean = appSettingsLocalDataSource.getSyncEnabled()

    override suspend fun clearOnboarding() {
        appSettingsLocalDataSource.clearOnboarding()
    }

    override suspend fun getOnboardingStep(): Int = appSettingsLocalDataSource.getOnboardingStep()

    override suspend fun clearCache() {
        appSettingsLocalDataSource.clearCache()
    }

    override suspend fun getNotificationsEnabled(): Boolean =
        appSettingsLocalDataSource.getNotificationsEnabled()

    override suspend fun getDebugMode(): Boolean = appSettingsLocalDataSource.getDebugMode()

    override suspend fun getLanguage(): String? = appSettingsLocalDataSource.getLanguage()

    /**
     * Follows only the current user's entry; setOnboardingWelcomeShown and getWelcomeShown take an
     * explicit email address instead.
     */
    override fun observeWelcomeShown(): Flow<Boolean> =
        appSettingsLocalDataSource.getIsOnboardingWelcomeShownForCurrentUserFlow()

    override suspend fun clearLanguage() {
        appSettingsLocalDataSource.clearLanguage()
    }

    /**
     * The welcome flag is kept per email address, so each account sees its own state.
     */
    override suspend fun setOnboardingWelcomeShown(emailAddress: String, shown: Boolean) {
        appSettingsLocalDataSource.setOnboardingWelcomeShown(emailAddress, shown)
    }

    override suspend fun getWelcomeShown(emailAddress: String): Boolean =
        appSettingsLocalDataSource.getWelcomeShown(emailAddress)

    override suspend fun setBiometricsEnabled(enabled: Boolean) {
        appSettingsLocalDataSource.setBiometricsEnabled(enabled)
    }

    /**
     * Only the logged-in address is cleared; per-address welcome flags are left as they are.
     */
    override suspend fun clearLoggedInEmailAddress() {
        appSettingsLocalDataSource.clearLoggedInEmailAddress()
    }

    override suspend fun getLoggedInEmailAddress(): String? =
        appSettingsLocalDataSource.getLoggedInEmailAddress()

    override suspend fun setOnboardingCompleted(completed: Boolean) {
        appSettingsLocalDataSource.setOnboardingCompleted(completed)
    }

    override suspend fun setLanguage(language: String) {
        appSettingsLocalDataSource.setLanguage(language)
    }

    override suspend fun setSyncEnabled(enabled: Boolean) {
        appSettingsLocalDataSource.setSyncEnabled(enabled)
    }

    override fun observeNotificationsEnabled(): Flow<Boolean> =
        appSettingsLocalDataSource.notificationsEnabledFlow
}
