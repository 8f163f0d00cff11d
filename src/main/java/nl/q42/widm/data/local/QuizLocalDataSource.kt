/*
 * Keeps a single quiz answer, an episode id with an optional choice id, in a preferences DataStore
 * named "quiz". Setting writes both keys in one edit, so a new episode replaces the earlier
 * answer. Reading gives the choice only for the matching episode, and the last episode id is
 * exposed as a flow.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId

/**
 * QuizLocalDataSource stores the user answer to the *MyQuiz* question.
 *
 * @param application An application.
 */
@Singleton
class QuizLocalDataSource(private val application: Application) {
	/**
	 * Declared as a delegated extension so every access through the application context reaches
	 * the same "quiz" store.
	 */
	private val Context.prefs: DataStore<Preferences> by preferencesDataStore("quiz")

	suspend fun clearData() {
		application.prefs.editCatchingIO { it.clear() }
	}

	suspend fun getMyQuizQuestionAnswer(episodeId: EpisodeId): ChoiceId? {
		val savedEpisodeId = application.prefs.data.catchIO()
			.map { it[QuizPreferencesKeys.episodeIdKey] }
			.first()

		// The stored answer only counts for the episode it was given in
		if (savedEpisodeId == null || savedEpisodeId != episodeId.value) {
			return null
		}

		// This is a second read of the data, and it yields null when the episode was saved without
		// a choice.
		return application.prefs.data.catchIO()
			.map { it[QuizPreferencesKeys.choiceIdKey] }
			.first()
			?.let { ChoiceId(it) }
	}

	fun getLastQuizQuestionAnswerEpisodeId(): Flow<EpisodeId?> =
		application.prefs.data.catchIO()
			.map { it[QuizPreferencesKeys.episodeIdKey] }
			.map { episodeId -> episodeId?.let { EpisodeId(episodeId) } }

	suspend fun setMyQuizQuestionAnswer(episodeId: EpisodeId, choiceId: ChoiceId?) {
		application.prefs.editCatchingIO {
			it[QuizPreferencesKeys.episodeIdKey] = episodeId.value;

			// A null choice removes the old choice while still recording the episode, so the
			// last-episode flow emits it.
			if (choiceId == null) {
				it.remove(QuizPreferencesKeys.choiceIdKey)
			} else {
				it[QuizPreferencesKeys.choiceIdKey] = choiceId.value
			}
		}
	}
}
