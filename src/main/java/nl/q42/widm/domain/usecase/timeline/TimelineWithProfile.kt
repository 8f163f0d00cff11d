/*
 * Bundles a possibly absent timeline with a profile and string-keyed candidate names.
 */
package nl.q42.widm.domain.usecase.timeline

import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.model.Timeline

data class TimelineWithProfile(
    val timeline: Timeline?,
    val profile: Profile,
    val candidateNames: Map<String, String>
)
