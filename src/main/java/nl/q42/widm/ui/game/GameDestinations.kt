/*
 * Gathers the two argument-free game screen destinations into one internal list, typed by their
 * shared direction interface.
 */
package nl.q42.widm.ui.game

import nl.q42.widm.ui.game.destinations.GameDirectionDestination
import nl.q42.widm.ui.game.destinations.GameDivideEquallyScreenDestination
import nl.q42.widm.ui.game.destinations.GameStartScreenDestination

internal val destinations: List<GameDirectionDestination> = listOf(
	GameDivideEquallyScreenDestination,
	GameStartScreenDestination,
)
