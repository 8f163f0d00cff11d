package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Reads and mutates app settings state. **/
interface AppSettingsRepository {
    suspend fun isOnboardingShown(): Boolean
    suspend fun setIsOnboardingShown(isShown: Boolean)
    suspend fun isOnboardingWelcomeShownForCurrentUser(): Boolean
    suspend fun setIsOnboardingWelcomeShownForCurrentUser(isShown: Boolean)
    fun getIsOnboardingWelcomeShownForCurrentUserFlow(): Flow<Boolean>
    suspend fun isQuizOnboardingShown(): Boolean
    suspend fun setIsQuizOnboardingShown(isShown: Boolean)
    suspend fun isGameVideoShown(): Boolean
    suspend fun setIsGameVideoShown(isShown: Boolean)
    fun getIsGameExplanationShown(): Flow<Boolean>
    suspend fun setGameExplainerShown()
    fun observeGameDivideEquallyExplanationShown(): Flow<Boolean>
    suspend fun setGameDivideEquallyExplainerShown()
    fun isInviteExplainerShownFlow(): Flow<Boolean>
    suspend fun setInviteExplainerShown()
    suspend fun isNewAccountOverlayShown(): Boolean
    suspend fun setIsNewAccountOverlayShown(isShown: Boolean)
    /**
     * Flags are kept per pool id.
     */
    suspend fun isPoolWinnerDialogShown(poolId: String): Boolean
    suspend fun setIsPoolWinnerDialogShown(poolId: String, isShown: Boolean)
    suspend fun isUserSignedInWithGoogle(): Boolean
    suspend fun setIsUserSignedInWithGoogle()
    suspend fun getLoggedInEmailAddress(): String?
    suspend fun setLoggedInEmailAddress(loggedInEmailAddress: String?)
    /**
     * Nullable, so callers must handle the case where no version code is stored.
     */
    suspend fun getQ42VersionCode(): Int?
    suspend fun setQ42VersionCode(q42VersionCode: Int)
    /**
     * Resets the per-user entries only; device-wide flags survive a sign-out.
     */
    suspend fun clearUserSpecificData()
}
