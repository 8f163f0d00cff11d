/*
 * Serializable news record where only imageUrl may be null.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsItemEntity(
    val id: NewsEntityId,
    val title: String,
    val url: String,
    val imageUrl: String?,
)
