/*
 * Mediates account operations between a remote data source and a local one. Sign-up, password
 * login, Google token login and password reset call the remote side, store the returned identity
 * entity locally on success, then map it into domain types. Login state is read from the local
 * identity, and clearSession wipes both the preferences and the in-memory identity state. The
 * other remote calls keep only success or failure.
 */
package nl.q42.widm.data.repo

import androidx.core.content.edit
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.IdentityWithUserStateEntity
import nl.q42.widm.data.local.model.toUserState
import nl.q42.widm.data.remote.IdentityRemoteDataSource
import nl.q42.widm.domain.model.Identity
import nl.q42.widm.domain.model.IdentityWithUserState
import nl.q42.widm.domain.model.UserStateWithTempPassword
import nl.q42.widm.domain.repo.IdentityRepository

internal class IdentityRepositoryImpl(
    private val remoteDataSource: IdentityRemoteDataSource,
    private val localDataSource: IdentityLocalDataSource,
) : IdentityRepository {
    override fun clearSession() {
        localDataSource.prefs.edit {
            clear()
        }

        // identityState is reset separately from the preferences, so both the stored and the
        // in-memory identity are cleared.
        localDataSource.identityState.value = null
    }

    override suspend fun resetPassword(
        email: String,
        password: String,
    ): ActionResult<UserStateWithTempPassword> {
        val result = remoteDataSource.resetPassword(email, password)

        // save to local state
        result.getOrNull()?.let {
            // Only a successful result is saved. On failure getOrNull yields null and nothing
            // local changes.
            localDataSource.saveIdentity(it.identityEntity)
        }

        return result.map {
            // A missing userState maps to null instead of failing, and the temporary password
            // passes through unchanged.
            UserStateWithTempPassword(it.userState?.toUserState(), it.temporaryPassword)
        }
    }

    override suspend fun changePassword(
        email: String,
        password: String,
    ): ActionResult<Unit> {
        // map {} keeps success or failure but drops the payload, giving Unit.
        return remoteDataSource
            .changePassword(email, password)
            .map {}
    }

    override suspend fun passwordSignup(
        email: String,
        password: String,
    ): ActionResult<IdentityWithUserState> {
        return remoteDataSource
            .passwordSignup(email, password)
            .handleIdentityResult()
    }

    override suspend fun passwordLogin(
        email: String,
        password: String,
    ): ActionResult<IdentityWithUserState> {
        return remoteDataSource
            .passwordLogin(email, password)
            .handleIdentityResult()
    }

    /**
     * Logged in means a locally held identity exists. The flow emits true or false for each
     * identity emission.
     */
    override fun isLoggedInFlow() = localDataSource.identityFlow.map { it != null }

    override fun isLoggedIn() = localDataSource.identity() != null

    override suspend fun deleteAccount(): ActionResult<Unit> {
        return remoteDataSource
            .deleteAccount()
            .map {}
    }

    override suspend fun sendPasswordResetToken(email: String): ActionResult<Unit> {
        return remoteDataSource
            .sendPasswordResetToken(email)
            .map {}
    }

    override suspend fun googleLogin(token: String): ActionResult<IdentityWithUserState> {
        return remoteDataSource
            .providerLogin(token)
            .handleIdentityResult()
    }

    /**
     * Saves before mapping, so the identity is already stored locally when the caller receives the
     * success.
     */
    private fun ActionResult<IdentityWithUserStateEntity>.handleIdentityResult(): ActionResult<IdentityWithUserState> {
        // save to local state
        getOrNull()?.let {
            localDataSource.saveIdentity(it.identityEntity)
        }

        return map {
            // Only the two JWTs are copied into the domain Identity.
            IdentityWithUserState(
                identity =
                    Identity(
                        userJWT = it.identityEntity.userJWT,
                        identityJWT = it.identityEntity.identityJWT,
                    ),
                userState = it.userState?.toUserState(),
            )
        }
    }
}
