/*
 * Marks game destinations taking no arguments, with Unit as argument type.
 */
package nl.q42.widm.ui.game.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface GameDirectionDestination : GameTypedDestination<Unit>, DirectionDestinationSpec
