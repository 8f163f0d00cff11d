/*
 * Keeps app-wide and per-user settings (mostly boolean "shown" flags, plus a version code and a
 * logged-in email address) in one Preferences DataStore attached to the application Context. Every
 * read starts from the store's data passed through catchIO; suspend getters take the current
 * snapshot with first() and read a missing key as false, while the Flow properties keep emitting
 * as the store changes. Writes go through editCatchingIO or setOrRemove. Pool winner flags use
 * keys built at runtime from a base key plus a pool id, and clearUserSpecificData removes them by
 * that prefix.
 */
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
     * Every method here reaches the store through application.dataStore, so all reads and writes
     * share the single file "appSettingsWidm".
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "appSettingsWidm",
    )

    /**
     * Emits false until the flag is written. Nothing filters repeats, so an edit to any other key
     * re-emits the same value.
     */
    val isGameDivideEquallyExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIO()
        .map { it[AppSettingsKeys.gameDivideEquallyExplainerShownKey] ?: false }
        .catchIO()

    val isGameExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIO()
        .map { it[AppSettingsKeys.gameExplainerShownKey] ?: false }

    val isInviteExplainerShownFlow: Flow<Boolean> = application.dataStore.data
        .catchIO()
        .map { it[AppSettingsKeys.inviteExplainerShownKey] ?: false }

    /**
     * The map yields Boolean?, and null means the key was never written. A fresh install therefore
     * gives null and then false, while a stored false stays false.
     */
    suspend fun isOnboardingShown(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isOnboardingShownKey] }
            .first() ?: false
    }

    suspend fun setIsOnboardingShown(isShown: Boolean) {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.isOnboardingShownKey] = isShown }
    }

    /**
     * The getter builds a new flow chain on each access, unlike the initialized vals above, which
     * build theirs once.
     */
    val isOnboardingShownFlow: Flow<Boolean>
        get() = application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isOnboardingShownKey] ?: false }

    suspend fun isQuizOnboardingShown(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isQuizOnboardingShownKey] }
            .first() ?: false
    }

    suspend fun setIsQuizOnboardingShown(isShown: Boolean) {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.isQuizOnboardingShownKey] = isShown }
    }

    suspend fun isGameVideoShown(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isGameVideoShownKey] }
            .first() ?: false
    }

    suspend fun setIsGameVideoShown(isShown: Boolean) {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.isGameVideoShownKey] = isShown }
    }

    /**
     * When not present (e.g. on first startup), returns false.
     */
    suspend fun isUserSignedInWithGoogle(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isLoggedInWithGoogleSignInKey] }
            .first() ?: false
    }

    /**
     * The only write here stores true. The key is cleared only by clearUserSpecificData passing
     * null.
     */
    suspend fun setIsUserSignedInWithGoogle() {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.isLoggedInWithGoogleSignInKey] = true }
    }

    /**
     * Resets the welcome flag to an explicit false, but passes null for the other keys.
     */
    suspend fun clearUserSpecificData() {
        application.dataStore.setOrRemove(AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey, false)
        application.dataStore.setOrRemove(AppSettingsKeys.isLoggedInWithGoogleSignInKey, null)
        application.dataStore.setOrRemove(AppSettingsKeys.isPoolWinnerDialogShownKey, null)
        // filter copies the matching keys into a new list before forEach runs, so removing entries
        // does not disturb the key set being read. The prefix is built with the same interpolation
        // as in setIsPoolWinnerDialogShown, so it matches every per-pool key.
        application.dataStore.editCatchingIO { prefs ->
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("${AppSettingsKeys.isPoolWinnerDialogShownKey}-") }
                .forEach { key -> prefs.remove(key) }
        }
        application.dataStore.setOrRemove(AppSettingsKeys.loggedInEmailAddressKey, null)
    }

    suspend fun setLoggedInEmailAddress(loggedInEmailAddress: String?) {
        application.dataStore.setOrRemove(AppSettingsKeys.loggedInEmailAddressKey, loggedInEmailAddress)
    }

    suspend fun setIsOnboardingWelcomeShownForCurrentUser(isShown: Boolean) {
        application.dataStore.editCatchingIO {
            it[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey] = isShown
        }
    }

    suspend fun isOnboardingWelcomeShownForCurrentUser(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey] }
            .first() ?: false
    }

    /**
     * For pool id "abc", the key name is the base key interpolated, then "-abc". Each pool keeps
     * its own flag, and no separate list of pools is stored.
     */
    suspend fun setIsPoolWinnerDialogShown(activePoolId: String, isShown: Boolean) {
        application.dataStore.editCatchingIO {
            // One flag per pool, keyed by the pool id
            val dataStoreKey = booleanPreferencesKey("${AppSettingsKeys.isPoolWinnerDialogShownKey}-$activePoolId")
            it[dataStoreKey] = isShown
        }
    }

    /**
     * The key is rebuilt exactly as on write, so reads and writes agree. A pool that was never
     * written reads as false.
     */
    suspend fun isPoolWinnerDialogShown(activePoolId: String): Boolean {
        return application.dataStore.data
            .catchIO()
            .map {
                val dataStoreKey = booleanPreferencesKey("${AppSettingsKeys.isPoolWinnerDialogShownKey}-$activePoolId")
                it[dataStoreKey]
            }
            .first() ?: false
    }

    /**
     * This flag is only ever set to true here; nothing in this class resets it.
     */
    suspend fun setInviteExplainerShown() {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.inviteExplainerShownKey] = true }
    }

    /**
     * Stored as an Int under storedVersionKey and read back through getQ42VersionCode.
     */
    suspend fun setQ42VersionCode(q42VersionCode: Int) {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.storedVersionKey] = q42VersionCode }
    }

    /**
     * Unlike the boolean getters, no default is applied, so the nullable result reaches the caller
     * unchanged.
     */
    suspend fun getQ42VersionCode(): Int? =
        VersionCodeMapFlow(application.dataStore.data.catchIO()).first()

    suspend fun getLoggedInEmailAddress(): String? =
        EmailMapFlow(application.dataStore.data.catchIO()).first()

    /**
     * A missing key reads as false.
     */
    fun getIsOnboardingWelcomeShownForCurrentUserFlow(): Flow<Boolean> =
        WelcomeShownMap2Flow(WelcomeShownMap1Flow(application.dataStore.data.catchIO()))

    /**
     * Like the other explainer setters, this one only sets true, which makes
     * isGameExplainerShownFlow emit true from then on.
     */
    suspend fun setGameExplainerShown() {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.gameExplainerShownKey] = true }
    }

    suspend fun setGameDivideEquallyExplainerShown() {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.gameDivideEquallyExplainerShownKey] = true }
    }

    /**
     * The overlay flag is not touched by clearUserSpecificData, so it survives a sign-out.
     */
    suspend fun setIsNewAccountOverlayShown(isShown: Boolean) {
        application.dataStore.editCatchingIO { it[AppSettingsKeys.isNewAccountOverlayShownKey] = isShown }
    }

    suspend fun isNewAccountOverlayShown(): Boolean {
        return application.dataStore.data
            .catchIO()
            .map { it[AppSettingsKeys.isNewAccountOverlayShownKey] }
            .first() ?: false
    }
}
