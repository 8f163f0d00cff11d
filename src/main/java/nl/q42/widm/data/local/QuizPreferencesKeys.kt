package nl.q42.widm.data.local

import androidx.datastore.preferences.core.PreferencesKeys

object QuizPreferencesKeys {
    val episodeIdKey = PreferencesKeys.b("myQuizQuestionEpisodeId")
    val choiceIdKey = PreferencesKeys.c("myQuizQuestionChoiceId")
}
