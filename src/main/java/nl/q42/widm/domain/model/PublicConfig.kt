/*
 * Holds one snapshot of shared game settings: the current episode, question and final result (each
 * possibly absent), all candidates, the first and last episode ids, and two on/off flags.
 */
package nl.q42.widm.domain.model

data class PublicConfig(val currentEpisode: CurrentEpisode?, val lastCalculatedEpisode: LastCalculatedEpisode?, val allCandidates: CandidateMap, val currentQuestion: CurrentQuestion?, val finalResult: FinalResult?, val isMolTalkLive: Boolean, val firstEpisodeId: EpisodeId, val lastEpisodeId: EpisodeId, val isPanicModeEnabled: Boolean)
