/*
 * Turns the API news message into a NewsEntity, wrapping each item's id in NewsEntityId and
 * copying title, url and image url in order.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.domain.v1.News
import nl.q42.widm.data.local.model.NewsEntity
import nl.q42.widm.data.local.model.NewsEntityId
import nl.q42.widm.data.local.model.NewsItemEntity

fun News.toNewsEntity(): NewsEntity = NewsEntity(newsItems = items.map {
    NewsItemEntity(
        id = NewsEntityId(it.id),
        title = it.title,
        url = it.url,
        imageUrl = it.imageUrl,
    )
})
