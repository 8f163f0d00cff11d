/*
 * Display data for one winner card: identity, optional avatar and points, highlight flag.
 */
package nl.q42.widm.ui.pools.detail.winner

data class PoolWinnerItemViewState(
    val userId: String,
    val displayName: String,
    val avatarUrl: String?,
    val points: Int?,
    val isHighlighted: Boolean,
)
