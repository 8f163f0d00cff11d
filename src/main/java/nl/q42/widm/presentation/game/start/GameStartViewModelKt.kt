/*
 * Tags that identify the tunnel vision and game explanation full-screen messages.
 */
package nl.q42.widm.presentation.game.start

const val TUNNEL_VISION_MESSAGE_TAG = "TUNNEL_VISION_MESSAGE_TAG"

const val GAME_EXPLANATION_MESSAGE_TAG = "GAME_EXPLANATION_MESSAGE_TAG"
