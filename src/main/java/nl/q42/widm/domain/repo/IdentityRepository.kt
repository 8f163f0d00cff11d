package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.IdentityWithUserState
import nl.q42.widm.domain.model.UserStateWithTempPassword

/** Handles user identity actions (auth and session state). **/
interface IdentityRepository {
    fun isLoggedInFlow(): Flow<Boolean>
    /**
     * Non-suspending counterpart of isLoggedInFlow, returning only the current value.
     */
    fun isLoggedIn(): Boolean
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun clearSession()
    suspend fun passwordLogin(email: String, password: String): ActionResult<IdentityWithUserState>
    suspend fun passwordSignup(email: String, password: String): ActionResult<IdentityWithUserState>
    suspend fun googleLogin(token: String): ActionResult<IdentityWithUserState>
    suspend fun sendPasswordResetToken(email: String): ActionResult<Unit>
    suspend fun resetPassword(email: String, password: String): ActionResult<UserStateWithTempPassword>
    suspend fun changePassword(email: String, password: String): ActionResult<Unit>
    suspend fun deleteAccount(): ActionResult<Unit>
}
