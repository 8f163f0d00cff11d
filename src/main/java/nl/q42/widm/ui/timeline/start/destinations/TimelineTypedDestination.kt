/*
 * Narrows DestinationSpec to the timeline destinations that carry arguments of type T.
 */
package nl.q42.widm.ui.timeline.start.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TimelineTypedDestination<T> : DestinationSpec<T>
