/* com.zenreno.impl.ProtocolClient is connect-kotlin's com.connectrpc.impl.ProtocolClient (0.7.4) under another package name. */
package com.zenreno.impl

typealias ProtocolClient = com.connectrpc.impl.ProtocolClient
