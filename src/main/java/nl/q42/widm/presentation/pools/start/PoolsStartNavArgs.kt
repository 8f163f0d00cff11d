/*
 * Holds one optional join token, where null means no token is given.
 */
package nl.q42.widm.presentation.pools.start

data class PoolsStartNavArgs(val joinToken: String?)
