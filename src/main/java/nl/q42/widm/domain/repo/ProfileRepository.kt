package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Profile

/** Profile snapshot + mutations. */
interface ProfileRepository {
    fun getLocalProfileFlow(): Flow<Profile?>

    /** The avatar URL of the Google account, if the user signed in with Google. */
    fun observeAvatarUrl(): Flow<String?>
    suspend fun setGoogleAvatarUrl(url: String)

    suspend fun fetchProfile(): ActionResult<Profile>
    /**
     * Stores the profile locally; with [syncRemote] it is sent to the server first.
     */
    suspend fun setProfile(profile: Profile, syncRemote: Boolean): ActionResult<Unit>
    suspend fun claimAvatarUpload(claimId: String): ActionResult<Unit>
    suspend fun clearAvatar(): ActionResult<Unit>
    suspend fun clearData()
}
