/*
 * Models the status of a user's episode result as a protobuf enum, with a singleton object for
 * each known value. Any other number becomes an UNRECOGNIZED instance that keeps the raw value, so
 * decoding never fails on a value this code does not list.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.Message

@Export
sealed class UserEpisodeResultStatus(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality looks only at value, so two separate UNRECOGNIZED(9) instances compare equal.
     */
    override fun equals(other: Any?) = other is UserEpisodeResultStatus && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "UserEpisodeResultStatus.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNSPECIFIED : UserEpisodeResultStatus(0, "USER_EPISODE_RESULT_STATUS_UNSPECIFIED")
    object NOT_VOTED : UserEpisodeResultStatus(1, "USER_EPISODE_RESULT_STATUS_NOT_VOTED")
    object ALL_POINTS_LOST : UserEpisodeResultStatus(2, "USER_EPISODE_RESULT_STATUS_ALL_POINTS_LOST")
    object PARTIAL_POINTS_LOST : UserEpisodeResultStatus(3, "USER_EPISODE_RESULT_STATUS_PARTIAL_POINTS_LOST")
    object FULL_POINTS : UserEpisodeResultStatus(4, "USER_EPISODE_RESULT_STATUS_FULL_POINTS")
    class UNRECOGNIZED(value: Int) : UserEpisodeResultStatus(value)

    companion object : Message.Enum.Companion<UserEpisodeResultStatus> {
        /**
         * fromValue(3) returns PARTIAL_POINTS_LOST, while fromValue(7) builds a new
         * UNRECOGNIZED(7).
         */
        override fun fromValue(value: Int): UserEpisodeResultStatus = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Matching needs the full prefixed name, such as USER_EPISODE_RESULT_STATUS_FULL_POINTS,
         * and any other name throws.
         */
        override fun fromName(name: String): UserEpisodeResultStatus = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No UserEpisodeResultStatus with name: $name")
        /**
         * UNRECOGNIZED is left out, so neither lookup returns it from this list.
         */
        val values: List<UserEpisodeResultStatus> by lazy { listOf(UNSPECIFIED, NOT_VOTED, ALL_POINTS_LOST, PARTIAL_POINTS_LOST, FULL_POINTS) }
    }
}
