/*
 * The current user's score and an optional ranking label for display.
 */
package nl.q42.widm.presentation.pools.detail

import nl.q42.widm.ui.resources.ViewStateString

data class UserRankingViewState(
    val score: Int,
    val ranking: ViewStateString?,
)
