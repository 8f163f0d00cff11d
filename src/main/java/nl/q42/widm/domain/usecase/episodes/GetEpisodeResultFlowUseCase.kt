/*
 * Returns the repository's user episode result flow as is, with no mapping or dispatcher change.
 */
package nl.q42.widm.domain.usecase.episodes

import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class GetEpisodeResultFlowUseCase(
    private val episodeResultRepository: UserEpisodeResultRepository
) {
    operator fun invoke() = episodeResultRepository.getUserEpisodeResultFlow()
}
