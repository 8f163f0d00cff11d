/*
 * Fixed log text saying votes are not submitted because voting is closed.
 */
package nl.q42.widm.presentation.game.start

object VotingClosedMessage: () -> String {
    override fun invoke(): String =
        "Not submitting votes because the voting is closed."
}
