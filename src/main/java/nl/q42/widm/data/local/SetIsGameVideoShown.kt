package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores whether the game video has been shown
 * @param gameVideoShown boolean indicating if the game video has been shown
 */
internal suspend fun MutablePreferences.setIsGameVideoShown(gameVideoShown: Boolean) {
    // Unlike the one-way setters, this can store false, which stays distinct from an absent key.
    this[AppSettingsKeys.isGameVideoShownKey] = gameVideoShown
}
