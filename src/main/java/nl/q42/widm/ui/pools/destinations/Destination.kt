package nl.q42.widm.ui.pools.destinations

// Shorthand for a pools destination whose navigation argument type does not matter
public typealias PoolsDestination = PoolsTypedDestination<*>
