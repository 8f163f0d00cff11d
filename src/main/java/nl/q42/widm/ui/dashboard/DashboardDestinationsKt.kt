/*
 * Lists the candidate bio and dashboard start destinations, typed with a star projection so both
 * fit one list.
 */
package nl.q42.widm.ui.dashboard

import nl.q42.widm.ui.dashboard.destinations.CandidateBioScreenDestination
import nl.q42.widm.ui.dashboard.destinations.DashboardStartScreenDestination
import nl.q42.widm.ui.dashboard.destinations.DashboardTypedDestination

val destinations = listOf<DashboardTypedDestination<*>>(
    CandidateBioScreenDestination,
    DashboardStartScreenDestination,
)
