package nl.q42.widm.api.user.v1

import com.zenreno.ProtocolClientInterface

/**
 * Holds the protocol client; declares nothing beyond the empty interface.
 */
public class UserVoteServiceClient(
    public val client: ProtocolClientInterface,
) : UserVoteServiceClientInterface {
}
