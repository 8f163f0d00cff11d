/*
 * Describes one news item: typed id, title, URL and an optional image URL.
 */
package nl.q42.widm.domain.model

data class NewsItem(val id: NewsItemId, val title: String, val url: String, val imageUrl: String?)
