/*
 * Wraps two blocks as ComposableLambda instances through composableLambdaInstance, each with a
 * fixed integer key and tracked = false, exposed as static fields.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.internal.composableLambdaInstance

@JvmField
public val codeVerificationLambda1 = composableLambdaInstance(key = -799741852, tracked = false, block = ComposableSingletonsInputFieldCodeVerification1)

@JvmField
public val codeVerificationLambda2 = composableLambdaInstance(key = -330935445, tracked = false, block = ComposableSingletonsInputFieldCodeVerification2)
