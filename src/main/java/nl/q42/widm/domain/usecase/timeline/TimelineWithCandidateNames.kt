/*
 * Pairs a timeline, possibly absent, with candidate names keyed by string.
 */
package nl.q42.widm.domain.usecase.timeline

import nl.q42.widm.domain.model.Timeline

data class TimelineWithCandidateNames(
    val timeline: Timeline?,
    val candidateNames: Map<String, String>
)
