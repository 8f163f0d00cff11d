/*
 * Holds the preference keys for a stored quiz choice: an integer episode id and a string choice
 * id.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object QuizPreferencesKeys {
    val episodeIdKey = intPreferencesKey("myQuizQuestionEpisodeId")
    val choiceIdKey = stringPreferencesKey("myQuizQuestionChoiceId")
}
