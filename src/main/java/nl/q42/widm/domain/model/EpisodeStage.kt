/*
 * Domain episode stage, with the same values as EpisodeStageEntity.
 */
package nl.q42.widm.domain.model

enum class EpisodeStage { VOTING_ALLOWED, VOTING_LOCKED, PUBLISHED, UNRECOGNIZED }
