/*
 * Looks up an episode's saved game state and falls back to a blank state when the episode is
 * missing.
 */
package nl.q42.widm.data.local

import nl.q42.widm.data.local.model.SelectedCandidateUpdateSourceEntity
import nl.q42.widm.data.local.model.UserGameStateEntity

internal fun getUserGameStateOrDefault(episodeId: Int, map: Map<Int, UserGameStateEntity>): UserGameStateEntity {
  // The default is built on every call, even when the key exists, and it is never put into the
  // map. For an absent episode 3 the result has empty votes, the flag false, no selected candidate
  // and source Other.
  return map.getOrDefault(
    episodeId,
    UserGameStateEntity(
      episodeId = episodeId,
      localVotes = emptyList(),
      submittedVotes = emptyList(),
      tunnelVisionMessageShown = false,
      lastSelectedCandidate = null,
      selectedCandidateUpdateSource = SelectedCandidateUpdateSourceEntity.Other,
    ),
  )
}
