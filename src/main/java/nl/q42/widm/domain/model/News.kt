/*
 * Wraps a list of news items into one news value.
 */
package nl.q42.widm.domain.model

data class News(val newsItems: List<NewsItem>)
