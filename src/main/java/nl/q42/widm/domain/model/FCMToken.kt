package nl.q42.widm.domain.model

/**
 * Inline wrapper keeps the token type-distinct from other Strings at compile time.
 */
@JvmInline
value class FCMToken(val value: String) {
    companion object {
        /** Only the start of the token, for logs. */
        fun toDisplayString(token: String): String = token.take(8) + "…"
    }
}
