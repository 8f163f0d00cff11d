package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Handles user identity actions (auth and session state). **/
interface IdentityRepository {
    fun observeIsLoggedIn(): Flow<Boolean>
    /**
     * Non-suspending counterpart of observeIsLoggedIn, returning only the current value.
     */
    fun isLoggedIn(): Boolean
    suspend fun logout()
    /**
     * Not suspending, unlike logout, so it can be called outside a coroutine.
     */
    fun clearSession()
    suspend fun login(email: String, password: String): Any?
    suspend fun register(email: String, password: String)
    suspend fun confirmEmail(token: String)
    suspend fun resendVerificationEmail(email: String)
    suspend fun resetPassword(email: String, code: String)
    suspend fun changePassword(verificationToken: String, newPassword: String)
}
