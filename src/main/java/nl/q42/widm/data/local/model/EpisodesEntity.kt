/*
 * Serializable map from Int keys to user game state entities, with a shared empty instance.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class EpisodesEntity(
    val gameStates: Map<Int, UserGameStateEntity>
) {

    companion object {
        /**
         * Single shared instance whose map holds no entries.
         */
        val EMPTY = EpisodesEntity(emptyMap())
    }
}
