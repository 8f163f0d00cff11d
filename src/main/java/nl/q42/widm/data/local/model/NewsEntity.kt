/*
 * Serializable wrapper holding one list of NewsItemEntity values, which may be empty.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable data class NewsEntity(
  val newsItems: List<NewsItemEntity>
)
