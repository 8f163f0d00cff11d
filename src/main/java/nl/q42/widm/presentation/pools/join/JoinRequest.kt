/*
 * Wraps a single join token string, with data-class equality and copy.
 */
package nl.q42.widm.presentation.pools.join

data class JoinRequest(val joinToken: String)
