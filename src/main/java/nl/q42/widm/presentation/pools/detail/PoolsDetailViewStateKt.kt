/*
 * Defines the fixed full-screen message shown for the pool winner badge.
 */
package nl.q42.widm.presentation.pools.detail

import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.ui.resources.ViewStateString

/**
 * The texts are string resource references resolved later, and the Winner tag ties this message to
 * that badge.
 */
val winnerBadgeMessage = FullScreenMessageData(
    title = ViewStateString.Res(R.string.poolDetail_endScore_badge_title),
    message = ViewStateString.Res(R.string.poolDetail_endScore_badge_message),
    dismissButtonLabel = ViewStateString.Res(R.string.poolDetail_endScore_badge_button),
    tag = BadgeId.Winner
)
