/*
 * Dashboard-specific destination spec whose navigation arguments have type T.
 */
package nl.q42.widm.ui.dashboard.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface DashboardTypedDestination<T> : DestinationSpec<T>
