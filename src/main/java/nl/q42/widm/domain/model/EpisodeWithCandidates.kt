/*
 * Pairs one episode's game state with the candidates in a CandidateMap.
 */
package nl.q42.widm.domain.model

data class EpisodeWithCandidates(
    val episodeGameState: EpisodeGameState,

    val candidates: CandidateMap,
)
