/*
 * Bundles a display name, score text and badge list for sharing; the score is a String, not a
 * number.
 */
package nl.q42.widm.domain.model

data class ShareData(val userDisplayName: String, val score: String, val badges: List<ShareBadge>)
