/*
 * Pairs the pool matching the id (or null) with whether the current profile is its admin,
 * recomputed whenever the pools or the profile flow emits.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase

class PoolWithAdminStateUseCase(
    private val poolsFlowUseCase: PoolsFlowUseCase,
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
) {

    operator fun invoke(poolId: String): Flow<Pair<Pool?, Boolean>> {
        return combine(
            poolsFlowUseCase.observePools(),
            getProfileFlowUseCase()
        ) { pools, profile ->
            val pool = pools?.firstOrNull { it.poolId == poolId }
            // Checking the id first stops a missing profile from matching a null admin id.
            val isAdmin = profile?.id != null && pool?.adminUser?.userId == profile?.id
            Pair(pool, isAdmin)
        }.flowOn(Dispatchers.Default)
    }
}
