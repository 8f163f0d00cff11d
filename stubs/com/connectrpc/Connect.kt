/*
 * Members of connect-kotlin (com.connectrpc, served as 0.7.4) that the app calls and that no
 * served version has, written on top of what it does have.
 */
package com.connectrpc

import kotlin.reflect.KClass

/** A unary call's [MethodSpec]: its path with its request and response classes. */
fun <Input : Any, Output : Any> MethodSpec(
    path: String,
    requestClass: KClass<Input>,
    responseClass: KClass<Output>,
) = MethodSpec(path, requestClass, responseClass, StreamType.UNARY)

/** This error with its details read by [errorParser]. */
fun ConnectException.setErrorParser(errorParser: ErrorDetailParser) =
    withErrorDetails(errorParser, details)

/** The code the call failed with. */
val ResponseMessage.Failure<*>.code: Code get() = cause.code

/** A call that ends OK is no failure, so this matches no failure's code (Code has no OK entry). */
val Code.Companion.OK: Code? get() = null
