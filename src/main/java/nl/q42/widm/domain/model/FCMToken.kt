package nl.q42.widm.domain.model

/**
 * Inline wrapper keeps the token type-distinct from other Strings at compile time.
 */
@JvmInline
value class FCMToken(val value: String)
