package nl.q42.widm.api.timeline.v1

import com.zenreno.ProtocolClientInterface

/**
 * Wraps the given protocol client and defines no RPC methods itself.
 */
class TimelineServiceClient(client: ProtocolClientInterface) : TimelineServiceClientInterface {
    val protocolClient: ProtocolClientInterface = client
}
