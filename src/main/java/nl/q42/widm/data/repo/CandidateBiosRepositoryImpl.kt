/*
 * Keeps candidate bios in a local store that is refreshed from a remote source. refresh fetches
 * and stores the bios on success, and getFlow reads one candidate locally and maps it to the
 * domain model.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.CandidateBiosLocalDataSource
import nl.q42.widm.data.remote.CandidateBiosRemoteDataSource
import nl.q42.widm.domain.model.CandidateBio
import nl.q42.widm.domain.repo.CandidateBiosRepository

class CandidateBiosRepositoryImpl(
    private val remoteDataSource: CandidateBiosRemoteDataSource,
    private val localDataSource: CandidateBiosLocalDataSource
) : CandidateBiosRepository {

    override suspend fun clear() {
        localDataSource.clearData()
    }

    /**
     * Runs on the IO dispatcher and returns the remote result mapped to Unit, so callers get only
     * the outcome and not the bios.
     */
    override suspend fun refresh(): ActionResult<Unit> =
        withContext(Dispatchers.IO) {
            val remoteActionResult = remoteDataSource.get()

            // Only a Success is written locally; a failed fetch leaves the stored bios as they
            // were.
            if (remoteActionResult !is ActionResult.Error && remoteActionResult is ActionResult.Success) {
                val candidateBios = remoteActionResult.data
                localDataSource.set(candidateBios)
            }

            remoteActionResult.map { }
        }

    /**
     * Emits null while no entity exists for the id, and flowOn moves the local reads and the
     * mapping onto IO.
     */
    override fun getFlow(candidateId: String): Flow<CandidateBio?> =
        localDataSource.getFlow(candidateId)
            .map { candidateBioEntity ->
                candidateBioEntity?.let {
                    CandidateBio(
                        candidateId = it.candidateId,
                        fullName = it.fullName,
                        bioImage = it.bioImage,
                        bio = it.bio
                    )
                }
            }
            .flowOn(Dispatchers.IO)
}
