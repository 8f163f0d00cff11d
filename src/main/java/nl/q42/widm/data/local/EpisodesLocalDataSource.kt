/*
 * Keeps each episode's per-user game state in a single DataStore file and exposes it as a flow,
 * putting an empty entity in place of a stored null. Every write goes through updateData, so each
 * change is applied atomically to the latest stored value. The per-episode setters all route
 * through mutateEpisodesMap, which copies the map, lets the caller edit the copy and stores a new
 * entity.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.data.local.model.EpisodesEntity
import nl.q42.widm.data.local.model.SelectedCandidateUpdateSourceEntity
import nl.q42.widm.data.local.model.UserGameStateEntity
import nl.q42.widm.data.local.model.VoteEntity
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource

@Singleton
class EpisodesLocalDataSource(
    private val app: Application
) {
    private val Context.dataStore: DataStore<EpisodesEntity?> by dataStore("episodes.bin", EpisodeSerializer)

    suspend fun clearData() {
        // Storing null writes no bytes, which reads back as null, so get() then emits
        // EpisodesEntity.EMPTY.
        app.dataStore.updateData { null }
    }

    fun get(): Flow<EpisodesEntity> = app.dataStore.data.map { it ?: EpisodesEntity.EMPTY }

    suspend fun mutateEpisodes(mutator: (EpisodesEntity) -> EpisodesEntity) {
        app.dataStore.updateData {
            mutator(it ?: EpisodesEntity.EMPTY)
        }
    }

    suspend fun mutateEpisodesMap(mutator: (MutableMap<Int, UserGameStateEntity>) -> Unit) {
        app.dataStore.updateData {
            // Works on a mutable copy of gameStates, so the previous entity is left untouched
            // until the new one is stored.
            val episodes = (it ?: EpisodesEntity.EMPTY).gameStates.toMutableMap()
            mutator(episodes)
            EpisodesEntity(episodes)
        }
    }

    suspend fun setVotes(episodeId: Int, votes: List<VoteEntity>, submitted: Boolean) {
        mutateEpisodesMap { episodes ->
            val episodeState = getUserGameStateOrDefault(episodeId, episodes)
            // Submitted votes are replaced only when submitted is true; otherwise only the local
            // votes change.
            episodes[episodeId] = episodeState.copy(
                localVotes = votes,
                submittedVotes = if (submitted) votes else episodeState.submittedVotes
            )
        }
    }

    suspend fun setLastSelectedCandidate(
        episodeId: Int,
        candidateId: String,
        selectedCandidateUpdateSource: SelectedCandidateUpdateSource
    ) {
        mutateEpisodesMap { episodes ->
            val episodeState = getUserGameStateOrDefault(episodeId, episodes)
            // Maps the domain source enum onto its storage counterpart, so the domain type stays
            // out of the persisted model.
            episodes[episodeId] = episodeState.copy(
                lastSelectedCandidate = candidateId,
                selectedCandidateUpdateSource = when (selectedCandidateUpdateSource) {
                    SelectedCandidateUpdateSource.Game -> SelectedCandidateUpdateSourceEntity.Game
                    SelectedCandidateUpdateSource.Other -> SelectedCandidateUpdateSourceEntity.Other
                }
            )
        }
    }

    suspend fun setTunnelVisionMessageShown(episodeId: Int) {
        mutateEpisodesMap { episodes ->
            val episodeState = getUserGameStateOrDefault(episodeId, episodes)
            episodes[episodeId] = episodeState.copy(
                tunnelVisionMessageShown = true
            )
        }
    }

}
