package nl.q42.widm.api.storage.v1

import com.zenreno.ProtocolClientInterface

/**
 * Adapts the given ProtocolClientInterface to StorageServiceClientInterface.
 */
public class StorageServiceClient(private val client: ProtocolClientInterface) :
    StorageServiceClientInterface {
}
