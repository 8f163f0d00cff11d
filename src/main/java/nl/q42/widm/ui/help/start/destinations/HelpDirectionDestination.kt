/*
 * Marks help destinations that take no navigation arguments, typed by Unit.
 */
package nl.q42.widm.ui.help.start.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

sealed interface HelpDirectionDestination : HelpTypedDestination<Unit>, DirectionDestinationSpec
