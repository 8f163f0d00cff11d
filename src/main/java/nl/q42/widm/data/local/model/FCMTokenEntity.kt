/*
 * Gives a token string its own type while, as an inline value class, it is usually kept as the
 * bare String at runtime.
 */
package nl.q42.widm.data.local.model

import kotlin.jvm.JvmInline

@JvmInline
value class FCMTokenEntity(val value: String)
