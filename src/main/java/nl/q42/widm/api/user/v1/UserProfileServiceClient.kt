/*
 * Wraps a protocol client for the profile service, which defines no calls.
 */
package nl.q42.widm.api.user.v1

import com.connectrpc.ProtocolClientInterface

public class UserProfileServiceClient(
    public val client: ProtocolClientInterface,
) : UserProfileServiceClientInterface {
}
