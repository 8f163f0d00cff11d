/*
 * Scroll direction toward a candidate; Nearest takes whichever way is shorter.
 */
package nl.q42.widm.presentation.game.start

sealed class ScrollDirection {

    object Left : ScrollDirection()

    object Right : ScrollDirection()

    object Nearest : ScrollDirection()
}
