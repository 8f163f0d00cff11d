/*
 * Shared DestinationSpec supertype for the pools destinations, typed by navigation arguments.
 */
package nl.q42.widm.ui.pools.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface PoolsTypedDestination<T> : DestinationSpec<T>
