/*
 * Exposes the repository's pools flow, with its upstream work moved to the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import nl.q42.widm.domain.repo.PoolRepository

class PoolsFlowUseCase(private val poolRepository: PoolRepository) {

    /** Retrieve a flow of the pools */
    fun observePools() = poolRepository.poolsFlow.flowOn(Dispatchers.Default)

}
