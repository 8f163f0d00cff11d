package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Reads and mutates app settings state. **/
interface AppSettingsRepository {
    /**
     * Observers may emit null, so collectors need a fallback value.
     */
    fun observeThemeMode(): Flow<Int?>
    fun observeDebugMode(): Flow<Boolean?>
    fun observeLanguage(): Flow<String?>
    suspend fun getLanguage(): String?
    suspend fun setLanguage(language: String)
    suspend fun setThemeMode(themeMode: Int)
    suspend fun setDebugMode(enabled: Boolean)
    /**
     * Unlike observeDebugMode, this returns a non-null Boolean.
     */
    suspend fun getDebugMode(): Boolean
    /**
     * Flags are addressed by free string keys; this contract does not restrict which keys are
     * accepted.
     */
    suspend fun setFlag(key: String, value: Boolean)
    suspend fun getStringValue(key: String): String?
    suspend fun setBiometricsEnabled(enabled: Boolean)
    suspend fun setAnalyticsEnabled(enabled: Boolean)
    suspend fun getFirstLaunch(): Boolean
    suspend fun getLastOpenedAt(): Long?
    suspend fun getNotificationsEnabled(): Boolean
    suspend fun setNotificationsEnabled(enabled: Boolean)
    suspend fun getSyncEnabled(): Boolean
    suspend fun getAppVersion(): String?
    fun observeWelcomeShown(): Flow<Boolean?>
    /**
     * Nullable, unlike getFirstLaunch, so callers must handle an unknown welcome state.
     */
    suspend fun getWelcomeShown(): Boolean?
    suspend fun getOnboardingStep(): Int
    suspend fun setOnboardingCompleted(completed: Boolean)
    suspend fun clearOnboarding()
    suspend fun saveProfileSettings()
    suspend fun clearSettings()
    suspend fun clearCache()
}
