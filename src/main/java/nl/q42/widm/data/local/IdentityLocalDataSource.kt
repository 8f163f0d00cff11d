package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.q42.widm.data.local.model.IdentityEntity

/**
 * Keeps the credentials that login returns, in [prefs] and in memory ([identityState]). Clearing
 * the session means resetting both.
 */
@Singleton
class IdentityLocalDataSource(application: Application) {
    val prefs: SharedPreferences = application.getSharedPreferences("identity", Context.MODE_PRIVATE)

    val identityState = MutableStateFlow(readIdentity())

    val identityFlow: Flow<IdentityEntity?> = identityState

    fun identity(): IdentityEntity? = identityState.value

    fun saveIdentity(identity: IdentityEntity) {
        prefs.edit {
            putString(USER_JWT_KEY, identity.userJWT)
            putString(IDENTITY_JWT_KEY, identity.identityJWT)
        }
        identityState.value = identity
    }

    /**
     * The headers every authenticated call sends: the user token as a bearer token, none when
     * logged out.
     */
    fun authHeaders(): Map<String, List<String>> =
        identity()?.let { mapOf("Authorization" to listOf("Bearer ${it.userJWT}")) } ?: emptyMap()

    private fun readIdentity(): IdentityEntity? {
        val userJwt = prefs.getString(USER_JWT_KEY, null) ?: return null
        val identityJwt = prefs.getString(IDENTITY_JWT_KEY, null) ?: return null
        return IdentityEntity(userJwt, identityJwt)
    }

    private companion object {
        const val USER_JWT_KEY = "user_jwt"
        const val IDENTITY_JWT_KEY = "identity_jwt"
    }
}
