/*
 * Keys for the profile DataStore entries, shared by reader and writers so that each entry's name
 * and value type stay the same on both sides.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object ProfilePreferencesKeys {
  val idKey = stringPreferencesKey("id")
  val googleAvatarUrlKey = stringPreferencesKey("google_avatar_url")
  val displayNameKey = stringPreferencesKey("display_name")
  /**
   * Holds the Int code of a GenderEntity, not its name.
   */
  val genderKey = intPreferencesKey("gender")
  val ageKey = intPreferencesKey("age")
  val avatarUrlKey = stringPreferencesKey("avatar_url")
  val isCompletedKey = booleanPreferencesKey("is_completed")
}
