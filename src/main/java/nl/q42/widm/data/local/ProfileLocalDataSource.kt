/*
 * Keeps one user profile in a Preferences DataStore named "profileWidm" and exposes it as flows.
 * The profile and googleAvatarUrl flows map the stored entries after catchIO, while every setter
 * and clearData go through editCatchingIO. Each write changes only the keys it touches.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.data.local.model.GenderEntity
import nl.q42.widm.data.local.model.ProfileEntity

@Singleton
class ProfileLocalDataSource(private val application: Application) {
  /**
   * The store is reached through this Context extension on application.
   */
  private val Context.prefs by preferencesDataStore(name = "profileWidm")

  val profile: Flow<ProfileEntity?> = application.prefs.data.catchIO().map {
    // Without a stored id the flow emits null, even if other profile fields are stored.
    val profileId = it[ProfilePreferencesKeys.idKey] ?: return@map null
    ProfileEntity(
      id = profileId,
      displayName = it[ProfilePreferencesKeys.displayNameKey],
      gender = GenderEntity.values().find { gender ->
        val key = ProfilePreferencesKeys.genderKey
        it[key]?.let { value -> gender.code == value } ?: false
      },
      age = it[ProfilePreferencesKeys.ageKey],
      avatarUrl = it[ProfilePreferencesKeys.avatarUrlKey],
      isCompleted = it[ProfilePreferencesKeys.isCompletedKey] ?: false
    )
  }

  val googleAvatarUrl: Flow<String?> = application.prefs.data.catchIO().map {
    it[ProfilePreferencesKeys.googleAvatarUrlKey]
  }

  suspend fun setProfile(profile: ProfileEntity) {
    application.prefs.editCatchingIO { preferences ->
      profile.displayName?.let { preferences[ProfilePreferencesKeys.displayNameKey] = it }
      profile.gender?.let { preferences[ProfilePreferencesKeys.genderKey] = it.code }
      profile.age?.let { preferences[ProfilePreferencesKeys.ageKey] = it }
      // A null avatar URL is written as the Uri.EMPTY string, while setAvatarUrl(null) removes the
      // key.
      preferences[ProfilePreferencesKeys.avatarUrlKey] = profile.avatarUrl ?: Uri.EMPTY.toString()
      profile.id?.let { preferences[ProfilePreferencesKeys.idKey] = it }
      preferences[ProfilePreferencesKeys.isCompletedKey] = profile.isCompleted
    }
  }

  suspend fun setAvatarUrl(newAvatarUrl: String?) {
    application.prefs.editCatchingIO { preferences ->
      if (newAvatarUrl != null) {
        preferences[ProfilePreferencesKeys.avatarUrlKey] = newAvatarUrl
      } else {
        // With the key removed, profile reads avatarUrl back as null.
        preferences.remove(ProfilePreferencesKeys.avatarUrlKey)
      }
    }
  }

  suspend fun setGoogleAvatarUrl(url: String) {
    application.prefs.editCatchingIO { it[ProfilePreferencesKeys.googleAvatarUrlKey] = url }
  }

  suspend fun clearData() {
    // This also removes googleAvatarUrl and the id, so profile then emits null.
    application.prefs.editCatchingIO { it.clear() }
  }
}
