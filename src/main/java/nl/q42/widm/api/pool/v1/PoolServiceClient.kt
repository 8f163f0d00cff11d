package nl.q42.widm.api.pool.v1

import com.zenreno.ProtocolClientInterface

/**
 * Wraps a Connect protocol client to back PoolServiceClientInterface.
 */
public class PoolServiceClient(
  private val client: ProtocolClientInterface,
) : PoolServiceClientInterface
