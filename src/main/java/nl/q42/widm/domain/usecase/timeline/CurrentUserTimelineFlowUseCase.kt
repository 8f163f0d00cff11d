/*
 * Streams the local user's timeline together with their profile and the candidate names from the
 * public config. The profile and config flows are combined. On each new pair, transformLatest
 * cancels the timeline subscription started for the previous pair and subscribes again for the
 * current profile id. Everything upstream of flowOn runs on Dispatchers.Default.
 */
package nl.q42.widm.domain.usecase.timeline

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.repo.TimelineRepository

class CurrentUserTimelineFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository,
    private val timelineRepository: TimelineRepository,
    private val profileRepository: ProfileRepository,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<TimelineWithProfile> =
        combine(
            profileRepository.getLocalProfileFlow(),
            publicConfigRepository.getFlow(),
        ) { localProfile, publicConfig -> localProfile to publicConfig }
            .transformLatest { (localProfile, publicConfig) ->
                val candidates = publicConfig.allCandidates

                // This only logs; an empty candidate list is still passed into every emitted
                // TimelineWithProfile.
                if (candidates.isEmpty()) {
                    Napier.d { "No candidates in Public config" }
                }

                if (localProfile == null) {
                    Napier.d { "No local profile found" }
                }

                // With no profile or a null id, nothing is emitted for this pair, so collectors
                // see no new value until a later pair carries an id. emitAll suspends here until
                // the timeline flow ends or the next pair cancels it.
                localProfile?.id?.let { localProfileId ->
                    emitAll(
                        timelineRepository
                            .timelineFlow(localProfileId)
                            .map { timeline ->
                                TimelineWithProfile(
                                    timeline = timeline,
                                    profile = localProfile,
                                    candidateNames = candidates,
                                )
                            },
                    )
                }
            }
            .flowOn(Dispatchers.Default)
}
