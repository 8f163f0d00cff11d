/*
 * Holds the optional navigation arguments for the timeline start screen.
 */
package nl.q42.widm.presentation.timeline.start

data class TimelineStartNavArgs (
    val userId: String?,
    val poolId: String?,
    val userDisplayName: String?,
    val userAvatarUrl: String?,
    val userRank: Int?,
)
