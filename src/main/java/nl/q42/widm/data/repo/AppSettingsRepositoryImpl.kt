/*
 * Implements AppSettingsRepository by passing every call unchanged to AppSettingsLocalDataSource,
 * with no caching, mapping or threading of its own. Most settings are boolean flags, each read
 * through a suspend getter or a Flow and written through a setter; the stored email address and
 * version code are the exceptions. Persistence, and what clearUserSpecificData removes, depend
 * entirely on the data source.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.AppSettingsLocalDataSource
import nl.q42.widm.domain.repo.AppSettingsRepository

class AppSettingsRepositoryImpl(
    private val appSettingsLocalDataSource: AppSettingsLocalDataSource
) : AppSettingsRepository {

    override suspend fun isOnboardingShown(): Boolean = appSettingsLocalDataSource.isOnboardingShown()

    override suspend fun setIsOnboardingShown(isShown: Boolean) =
        appSettingsLocalDataSource.setIsOnboardingShown(isShown)

    override suspend fun isOnboardingWelcomeShownForCurrentUser(): Boolean =
        appSettingsLocalDataSource.isOnboardingWelcomeShownForCurrentUser()

    override suspend fun setIsOnboardingWelcomeShownForCurrentUser(isShown: Boolean) =
        appSettingsLocalDataSource.setIsOnboardingWelcomeShownForCurrentUser(isShown)

    /**
     * Unlike isOnboardingWelcomeShownForCurrentUser, this returns a Flow, so collectors see later
     * changes instead of getting a single read.
     */
    override fun getIsOnboardingWelcomeShownForCurrentUserFlow(): Flow<Boolean> =
        appSettingsLocalDataSource.getIsOnboardingWelcomeShownForCurrentUserFlow()

    override suspend fun isQuizOnboardingShown(): Boolean = appSettingsLocalDataSource.isQuizOnboardingShown()

    override suspend fun setIsQuizOnboardingShown(isShown: Boolean) =
        appSettingsLocalDataSource.setIsQuizOnboardingShown(isShown)

    override suspend fun isGameVideoShown(): Boolean = appSettingsLocalDataSource.isGameVideoShown()

    override suspend fun setIsGameVideoShown(isShown: Boolean) = appSettingsLocalDataSource.setIsGameVideoShown(isShown)

    /**
     * Returns a property of the data source rather than calling a method, and the repository's
     * Explanation name maps onto the source's Explainer flag.
     */
    override fun getIsGameExplanationShown(): Flow<Boolean> = appSettingsLocalDataSource.isGameExplainerShownFlow

    /**
     * Takes no argument, so this repository offers no call that sets the game explainer flag back
     * to false.
     */
    override suspend fun setGameExplainerShown() = appSettingsLocalDataSource.setGameExplainerShown()

    override fun observeGameDivideEquallyExplanationShown(): Flow<Boolean> =
        appSettingsLocalDataSource.isGameDivideEquallyExplainerShownFlow

    override suspend fun setGameDivideEquallyExplainerShown() =
        appSettingsLocalDataSource.setGameDivideEquallyExplainerShown()

    override fun isInviteExplainerShownFlow(): Flow<Boolean> = appSettingsLocalDataSource.isInviteExplainerShownFlow

    override suspend fun setInviteExplainerShown() = appSettingsLocalDataSource.setInviteExplainerShown()

    override suspend fun isNewAccountOverlayShown(): Boolean = appSettingsLocalDataSource.isNewAccountOverlayShown()

    override suspend fun setIsNewAccountOverlayShown(isShown: Boolean) =
        appSettingsLocalDataSource.setIsNewAccountOverlayShown(isShown)

    /**
     * Keyed by poolId, so the winner dialog is tracked separately for each pool.
     */
    override suspend fun isPoolWinnerDialogShown(poolId: String): Boolean =
        appSettingsLocalDataSource.isPoolWinnerDialogShown(poolId)

    override suspend fun setIsPoolWinnerDialogShown(poolId: String, isShown: Boolean) =
        appSettingsLocalDataSource.setIsPoolWinnerDialogShown(poolId, isShown)

    override suspend fun isUserSignedInWithGoogle(): Boolean = appSettingsLocalDataSource.isUserSignedInWithGoogle()

    /**
     * Takes no argument, so through this repository the Google sign-in flag can only be set and
     * never passed false.
     */
    override suspend fun setIsUserSignedInWithGoogle() = appSettingsLocalDataSource.setIsUserSignedInWithGoogle()

    override suspend fun getLoggedInEmailAddress(): String? = appSettingsLocalDataSource.getLoggedInEmailAddress()

    /**
     * Accepts null and hands it to the data source as it is.
     */
    override suspend fun setLoggedInEmailAddress(loggedInEmailAddress: String?) =
        appSettingsLocalDataSource.setLoggedInEmailAddress(loggedInEmailAddress)

    /**
     * The return type is nullable, so callers must handle the case where no version code is
     * stored.
     */
    override suspend fun getQ42VersionCode(): Int? = appSettingsLocalDataSource.getQ42VersionCode()

    override suspend fun setQ42VersionCode(q42VersionCode: Int) =
        appSettingsLocalDataSource.setQ42VersionCode(q42VersionCode)

    override suspend fun clearUserSpecificData() = appSettingsLocalDataSource.clearUserSpecificData()
}
