/*
 * Share badges: Winner has an optional count label, while Highscore has no data.
 */
package nl.q42.widm.domain.model

sealed class ShareBadge() {
    data class Winner(val countLabel: Int?): ShareBadge()

    data object Highscore: ShareBadge()
}
