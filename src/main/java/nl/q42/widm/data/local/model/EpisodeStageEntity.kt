/*
 * Persisted episode stage; kotlinx serialization writes each value by its constant name.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
enum class EpisodeStageEntity { VOTING_ALLOWED, VOTING_LOCKED, PUBLISHED, UNRECOGNIZED }
