/*
 * Serializable wrapper holding pool entities in a map keyed by string.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class PoolsEntity(
    val pools: Map<String, PoolEntity>,
)
