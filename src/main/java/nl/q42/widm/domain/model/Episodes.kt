/*
 * Maps each EpisodeId to one UserGameState, since map keys can't repeat.
 */
package nl.q42.widm.domain.model

data class Episodes(
    val gameStates: Map<EpisodeId, UserGameState>
)
