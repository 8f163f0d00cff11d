/*
 * Looks up one pool by id in the observed pool list, emitting null when the list is null or lacks
 * it, with mapping on Dispatchers.Default.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.model.Pool

class PoolFlowUseCase(
    private val poolsFlowUseCase: PoolsFlowUseCase,
) {

    operator fun invoke(poolId: String): Flow<Pool?> {
        return poolsFlowUseCase.observePools()
            .map { pools -> pools?.firstOrNull { it.poolId == poolId } }
            .flowOn(Dispatchers.Default)
    }
}
