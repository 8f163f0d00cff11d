/*
 * Gathers the timeline start screen destination into a one-element list.
 */
package nl.q42.widm.ui.timeline.start

import nl.q42.widm.ui.timeline.start.destinations.TimelineStartScreenDestination

val timelineDestinations = listOf(TimelineStartScreenDestination)
