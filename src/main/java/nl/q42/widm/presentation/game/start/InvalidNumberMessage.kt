/*
 * Builds log text naming the points input field value, only when invoked.
 */
package nl.q42.widm.presentation.game.start

class InvalidNumberMessage(
    private val model: GameStartModel,
): () -> String {
    override fun invoke(): String {
        return "Invalid number entered: ${model.pointsInputFieldValue}. Should never happen"
    }
}
