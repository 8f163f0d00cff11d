/*
 * Four mutually exclusive pool-list states; only HasPools carries data, the sorted pools.
 */
package nl.q42.widm.presentation.pools.start

import nl.q42.widm.domain.model.Pool

sealed class PoolsViewState {
    object Loading : PoolsViewState()
    object NoPools : PoolsViewState()
    data class HasPools(val pools: List<Pool>) : PoolsViewState()
    object Error : PoolsViewState()
}
