/*
 * com.zenreno is connect-kotlin (com.connectrpc, served as 0.7.4) under another package name.
 * These aliases hand the names the app imports on to it; below them are the four members the app
 * calls that no served version has. Nested classes (ResponseMessage.Success/Failure) can't be
 * reached through an alias: callers import com.connectrpc.ResponseMessage for those.
 */
package com.zenreno

import com.connectrpc.StreamType
import kotlin.reflect.KClass

typealias AnyError = com.connectrpc.AnyError
typealias Code = com.connectrpc.Code
typealias Codec<E> = com.connectrpc.Codec<E>
typealias ConnectErrorDetail = com.connectrpc.ConnectErrorDetail
typealias ErrorDetailParser = com.connectrpc.ErrorDetailParser
typealias MethodSpec<Input, Output> = com.connectrpc.MethodSpec<Input, Output>
typealias ProtocolClientConfig = com.connectrpc.ProtocolClientConfig
typealias ProtocolClientInterface = com.connectrpc.ProtocolClientInterface
typealias ResponseMessage<Output> = com.connectrpc.ResponseMessage<Output>
typealias SerializationStrategy = com.connectrpc.SerializationStrategy

/** A unary call's [MethodSpec]: its path with its request and response classes. */
fun <Input : Any, Output : Any> MethodSpec(
    path: String,
    requestClass: KClass<Input>,
    responseClass: KClass<Output>,
) = MethodSpec(path, requestClass, responseClass, StreamType.UNARY)

/** This error with its details read by [errorParser]. */
fun com.connectrpc.ConnectException.setErrorParser(errorParser: ErrorDetailParser) =
    withErrorDetails(errorParser, details)

/** The code the call failed with. */
val com.connectrpc.ResponseMessage.Failure<*>.code: Code get() = cause.code

/** A call that ends OK is no failure, so this matches no failure's code (Code has no OK entry). */
val com.connectrpc.Code.Companion.OK: Code? get() = null
