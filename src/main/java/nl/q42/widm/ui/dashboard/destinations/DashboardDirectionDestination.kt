/*
 * Marks dashboard destinations that take no arguments, with Unit as their argument type.
 */
package nl.q42.widm.ui.dashboard.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DashboardDirectionDestination : DashboardTypedDestination<Unit>, DirectionDestinationSpec
