/*
 * Marks timeline destinations that take no navigation arguments, using Unit.
 */
package nl.q42.widm.ui.timeline.start.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import kotlin.Unit

interface TimelineDirectionDestination : TimelineTypedDestination<Unit>, DirectionDestinationSpec
