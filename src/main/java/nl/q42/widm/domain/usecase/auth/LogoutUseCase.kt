/*
 * Signs the user out and wipes their local data. On the Default dispatcher it first ends the
 * Google sign-in if app settings report one. It then clears each repository in a fixed order. The
 * Google check reads app settings before clearUserSpecificData runs further down, so it has to
 * stay ahead of that call.
 */
package nl.q42.widm.domain.usecase.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.auth.di.GoogleLogoutUseCase
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.CandidateBiosRepository
import nl.q42.widm.domain.repo.EpisodesRepository
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.NewsRepository
import nl.q42.widm.domain.repo.PoolRepository
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.repo.UserEpisodeResultRepository
import nl.q42.widm.domain.repo.VoteStatsRepository

class LogoutUseCase(
    private val profileRepository: ProfileRepository,
    private val poolRepository: PoolRepository,
    private val episodesRepository: EpisodesRepository,
    private val identityRepository: IdentityRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val timelineRepository: TimelineRepository,
    private val quizRepository: QuizRepository,
    private val episodeResultRepository: UserEpisodeResultRepository,
    private val googleLogoutUseCase: GoogleLogoutUseCase,
    private val newsRepository: NewsRepository,
    private val voteStatsRepository: VoteStatsRepository,
    private val candidateBiosRepository: CandidateBiosRepository,
) {
    suspend operator fun invoke() {
        // invoke suspends until every step has finished. The steps run one after another, so if
        // one throws, the later clears are skipped and the exception reaches the caller.
        withContext(Dispatchers.Default) {
            if (appSettingsRepository.isUserSignedInWithGoogle()) {
                googleLogoutUseCase()
            }
            profileRepository.clearData()
            poolRepository.clearData()
            episodesRepository.clearData()
            timelineRepository.clearData()
            // The session is cleared in the middle of the sequence, so a failure in an earlier
            // clear leaves the session in place.
            identityRepository.clearSession()
            appSettingsRepository.clearUserSpecificData()
            quizRepository.clearData()
            episodeResultRepository.clearData()
            newsRepository.clearData()
            voteStatsRepository.clearData()
            candidateBiosRepository.clear()
        }
    }
}
