/*
 * Wraps a news item id string as its own type, apart from other strings.
 */
package nl.q42.widm.domain.model

@JvmInline
value class NewsItemId(val value: String)
