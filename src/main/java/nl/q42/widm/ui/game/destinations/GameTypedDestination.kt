/*
 * Ties game destination specs to the library's spec, typed by argument T.
 */
package nl.q42.widm.ui.game.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface GameTypedDestination<T> : DestinationSpec<T>
