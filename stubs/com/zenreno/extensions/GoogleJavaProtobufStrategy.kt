/* com.zenreno.extensions.GoogleJavaProtobufStrategy is connect-kotlin's com.connectrpc.extensions.GoogleJavaProtobufStrategy (0.7.4) under another package name. */
package com.zenreno.extensions

typealias GoogleJavaProtobufStrategy = com.connectrpc.extensions.GoogleJavaProtobufStrategy
