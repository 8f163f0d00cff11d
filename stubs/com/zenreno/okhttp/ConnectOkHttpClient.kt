/* com.zenreno.okhttp.ConnectOkHttpClient is connect-kotlin's com.connectrpc.okhttp.ConnectOkHttpClient (0.7.4) under another package name. */
package com.zenreno.okhttp

typealias ConnectOkHttpClient = com.connectrpc.okhttp.ConnectOkHttpClient
