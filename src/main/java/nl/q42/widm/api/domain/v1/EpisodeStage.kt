/*
 * Maps the episode stage enum's integer values to singleton objects and back, wrapping unknown
 * integers in UNRECOGNIZED instead of failing.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.Message

@Export
sealed class EpisodeStage(override val value: Int, override val name: String?) : Message.Enum {
    /**
     * Equality uses only value, so two UNRECOGNIZED(7) instances are equal and hash alike.
     */
    override fun equals(other: Any?) = other is EpisodeStage && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "EpisodeStage.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNSPECIFIED : EpisodeStage(0, "EPISODE_STAGE_UNSPECIFIED")
    object VOTING_ALLOWED : EpisodeStage(1, "EPISODE_STAGE_VOTING_ALLOWED")
    object VOTING_LOCKED : EpisodeStage(2, "EPISODE_STAGE_VOTING_LOCKED")
    object PUBLISHED : EpisodeStage(3, "EPISODE_STAGE_PUBLISHED")
    class UNRECOGNIZED(value: Int) : EpisodeStage(value, null)

    companion object : Message.Enum.Companion<EpisodeStage> {
        val values: List<EpisodeStage> by lazy { listOf(UNSPECIFIED, VOTING_ALLOWED, VOTING_LOCKED, PUBLISHED) }
        /**
         * fromValue(2) returns VOTING_LOCKED and fromValue(7) returns UNRECOGNIZED(7), whereas
         * fromName throws for an unknown name.
         */
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String) = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No EpisodeStage with name: $name")
    }
}
