/*
 * Empty type that PoolServiceClient implements; it declares no members.
 */
package nl.q42.widm.api.pool.v1

@Suppress("UNUSED_PARAMETER")
public interface PoolServiceClientInterface
