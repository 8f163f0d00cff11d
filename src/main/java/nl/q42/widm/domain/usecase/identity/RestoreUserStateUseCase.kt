/*
 * Writes a fetched UserState into local repositories in order on Dispatchers.Default: episode
 * result, profile, episode vote, quiz answer, each only when present.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.model.UserState
import nl.q42.widm.domain.repo.EpisodesRepository
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class RestoreUserStateUseCase(
    private val profileRepository: ProfileRepository,
    private val episodeRepository: EpisodesRepository,
    private val episodeResultRepository: UserEpisodeResultRepository,
    private val quizRepository: QuizRepository
) {

    // Saves the local profile (or an empty one) under the given id, without syncing
    private suspend fun storeNewProfileWithId(id: String) {
        // Takes the first emitted local profile so its other fields survive; only the id is
        // replaced.
        val profile = profileRepository.getLocalProfileFlow().first() ?: Profile.EMPTY
        profileRepository.setProfile(profile.copy(id = id), syncRemote = false)
    }

    suspend operator fun invoke(
        state: UserState
    ): Unit? = withContext(Dispatchers.Default) {
        state.userEpisodeResult?.also { result ->
            episodeResultRepository.setUserEpisodeResult(result)
        }

        // `also` yields the profile, so the elvis fallback runs only when state.profile is null.
        state.profile?.also { profile ->
            profileRepository.setProfile(profile, false)
        } ?: storeNewProfileWithId(state.userId)

        state.episodeVote?.also { vote ->
            episodeRepository.updateEpisodes(vote.episodeId, vote.votes)
        }

        // As the last expression, this `let` is the block's value: null when there is no answer,
        // which fits the Unit? return type.
        state.questionAnswer?.let { answer ->
            quizRepository.updateQuizAnswer(answer.episodeId, answer.choiceId)
        }
    }

}
