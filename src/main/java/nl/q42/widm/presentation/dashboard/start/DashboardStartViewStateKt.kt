/*
 * Defines the fixed full-screen king badge message from string resources, with one dismiss button
 * that closes it on click and a tag tying it to the king badge.
 */
package nl.q42.widm.presentation.dashboard.start

import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.ui.resources.ViewStateString

val kingBadgeMessage = FullScreenMessageData(
    title = ViewStateString.Res(R.string.fullscreenBadge_king_title),
    message = ViewStateString.Res(R.string.fullscreenBadge_king_description),
    dismissButtonLabel = ViewStateString.Res(R.string.fullscreenBadge_king_button),
    secondaryButtonLabel = null,
    autoDismissOnButtonClick = true,
    tag = BadgeId.King
)
