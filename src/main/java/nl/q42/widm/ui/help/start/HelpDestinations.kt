/*
 * Lists the navigation destinations for the help start section, which currently hold one screen.
 */
package nl.q42.widm.ui.help.start

import com.ramcosta.composedestinations.spec.DestinationSpec
import nl.q42.widm.ui.help.start.destinations.HelpStartScreenDestination

val helpDestinations: List<DestinationSpec<*>> = listOf(HelpStartScreenDestination)
