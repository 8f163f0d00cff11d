/*
 * Groups pools destinations that take no navigation arguments, typed as Unit.
 */
package nl.q42.widm.ui.pools.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public sealed interface PoolsDirectionDestination : PoolsTypedDestination<Unit>,
        DirectionDestinationSpec
