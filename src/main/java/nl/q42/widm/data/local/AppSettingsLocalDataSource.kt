package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class AppSettingsLocalDataSource(
    private val application: Application,
) {

    /**
     * DataStore allows only one active instance per file name in a process, so this class must
     * stay a single instance or opening "appSettingsWidm" twice fails.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "appSettingsWidm",
    )

    /**
     * Cold flow: each collector reads the store and gets updates after each edit; a missing key
     * reads as false.
     */
    val isGameDivideEquallyExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIOException()
        .map { it[AppSettingsKeys.isGameDivideEquallyExplainerShown] ?: false }
        .catchIOException()

    val isGameExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIOException()
        .map { it[AppSettingsKeys.isGameExplainerShown] ?: false }

    val isInviteExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIOException()
        .map { it[AppSettingsKeys.isInviteExplainerShown] ?: false }

    /**
     * Reads the current value once via first(); a missing key yields false.
     */
    suspend fun isOnboardingShown(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isOnboardingShownKey] }
            .first() ?: false
    }

    suspend fun setIsOnboardingShown(isShown: Boolean) {
        application.dataStore.editPreferences { it[AppSettingsKeys.isOnboardingShownKey] = isShown }
    }

    /**
     * A getter, so every access builds a new flow, unlike the stored flow properties above.
     */
    val isOnboardingShownFlow: Flow<Boolean>
        get() = application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isOnboardingShownKey] ?: false }

    suspend fun isQuizOnboardingShown(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isQuizOnBoardingShownKey] }
            .first() ?: false
    }

    suspend fun setIsQuizOnboardingShown(isShown: Boolean) {
        application.dataStore.editPreferences { it[AppSettingsKeys.isQuizOnBoardingShownKey] = isShown }
    }

    suspend fun isGameVideoShown(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isGameVideoShownKey] }
            .first() ?: false
    }

    suspend fun setIsGameVideoShown(isShown: Boolean) {
        application.dataStore.editPreferences { it[AppSettingsKeys.isGameVideoShownKey] = isShown }
    }

    /**
     * When not present (e.g. on first startup), returns false.
     */
    suspend fun isUserSignedInWithGoogle(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isLoggedInWithGoogleSignInKey] }
            .first() ?: false
    }

    /**
     * This only ever writes true; the flag goes away only through clearUserSpecificData.
     */
    suspend fun setIsUserSignedInWithGoogle() {
        application.dataStore.editPreferences { it[AppSettingsKeys.isLoggedInWithGoogleSignInKey] = true }
    }

    /**
     * Only per-user entries are reset here; device-wide flags such as onboarding, explainers and
     * the game video survive a sign-out.
     */
    suspend fun clearUserSpecificData() {
        application.dataStore.setOrRemove(AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey, false)
        application.dataStore.setOrRemove(AppSettingsKeys.isLoggedInWithGoogleSignInKey, null)
        application.dataStore.setOrRemove(AppSettingsKeys.isPoolWinnerDialogShownKey, null)
        application.dataStore.setOrRemove(AppSettingsKeys.loggedInEmailAddressKey, null)
    }

    /**
     * A null address is passed through to setOrRemove unchanged.
     */
    suspend fun setSettingValue(loggedInEmailAddress: String?) {
        application.dataStore.setOrRemove(AppSettingsKeys.loggedInEmailAddressKey, loggedInEmailAddress)
    }

    suspend fun setIsOnboardingWelcomeShownForCurrentUser(isShown: Boolean) {
        application.dataStore.editPreferences {
            it[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey] = isShown
        }
    }

    suspend fun isOnboardingWelcomeShownForCurrentUser(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey] }
            .first() ?: false
    }

    /**
     * One flag per pool: the key name is the shared key's text plus "-" and the pool id, so pool
     * "abc" gets its own key ending in "-abc".
     */
    suspend fun setIsPoolWinnerDialogShown(activePoolId: String, isShown: Boolean) {
        application.dataStore.editPreferences {
            // One flag per pool, keyed by the pool id
            val dataStoreKey = booleanPreferencesKey("${AppSettingsKeys.isPoolWinnerDialogShownKey}-$activePoolId")
            it[dataStoreKey] = isShown
        }
    }

    suspend fun isPoolWinnerDialogShown(activePoolId: String): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map {
                // Must build exactly the same key name as setIsPoolWinnerDialogShown, or this read
                // never finds the stored flag.
                val dataStoreKey = booleanPreferencesKey("${AppSettingsKeys.isPoolWinnerDialogShownKey}-$activePoolId")
                it[dataStoreKey]
            }
            .first() ?: false
    }

    suspend fun setInviteExplainerShown() {
        application.dataStore.editPreferences { it[AppSettingsKeys.isInviteExplainerShown] = true }
    }

    @Suppress("unused")
    suspend fun setQ42VersionCode(q42VersionCode: Int) {
        application.dataStore.editPreferences { it[AppSettingsKeys.q42VersionCodeKey] = q42VersionCode }
    }

    suspend fun setGameExplainerShown() {
        application.dataStore.editPreferences { it[AppSettingsKeys.isGameExplainerShown] = true }
    }

    suspend fun setGameDivideEquallyExplainerShown() {
        application.dataStore.editPreferences { it[AppSettingsKeys.isGameDivideEquallyExplainerShown] = true }
    }

    suspend fun setIsNewAccountOverlayShown(isShown: Boolean) {
        application.dataStore.editPreferences { it[AppSettingsKeys.isNewAccountOverlayShown] = isShown }
    }

    suspend fun isNewAccountOverlayShown(): Boolean {
        return application.dataStore.data
            .catchIOException()
            .map { it[AppSettingsKeys.isNewAccountOverlayShown] }
            .first() ?: false
    }
}
