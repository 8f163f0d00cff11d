/*
 * Holds one news item for the dashboard, with an optional image.
 */
package nl.q42.widm.presentation.dashboard.start

import nl.q42.widm.domain.model.NewsItemId

data class NewsItemViewState(
    val id: NewsItemId,
    val title: String,
    val url: String,
    val imageUrl: String?,
)
