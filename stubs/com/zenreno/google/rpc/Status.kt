/* com.zenreno.google.rpc.Status is connect-kotlin's com.connectrpc.google.rpc.Status (0.7.4) under another package name. */
package com.zenreno.google.rpc

typealias Status = com.connectrpc.google.rpc.Status
