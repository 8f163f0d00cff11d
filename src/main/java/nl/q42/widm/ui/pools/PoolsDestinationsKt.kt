/*
 * Gathers the pools navigation destinations into one list typed as PoolsTypedDestination.
 */
package nl.q42.widm.ui.pools

import nl.q42.widm.ui.pools.destinations.PoolsCreateScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsDetailScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsEditScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsInfoScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsInviteScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsStartScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsTransferScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsTypedDestination

/**
 * The star projection lets destinations with different type arguments share a single list, which
 * holds seven entries.
 */
val destinations = listOf<PoolsTypedDestination<*>>(
    PoolsCreateScreenDestination,
    PoolsDetailScreenDestination,
    PoolsEditScreenDestination,
    PoolsInfoScreenDestination,
    PoolsInviteScreenDestination,
    PoolsStartScreenDestination,
    PoolsTransferScreenDestination,
)
