package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.Profile

/** Profile snapshot + mutations. */
interface ProfileRepository {
    fun observeProfile(): Flow<Profile?>

    /**
     * Emits a list of profiles, unlike observeProfile, which emits at most one.
     */
    fun observeLocalProfile(): Flow<List<Profile>>

    /**
     * Email may be null, and the result may be null as well.
     */
    suspend fun getProfileByEmail(email: String?): Profile?
    suspend fun getProfile(): Profile?
    suspend fun refreshProfile()
    suspend fun saveProfile(profile: Profile, shouldRefresh: Boolean): Profile
    suspend fun setAvatarUrl(avatarUrl: String)
    suspend fun clearProfile()
}
