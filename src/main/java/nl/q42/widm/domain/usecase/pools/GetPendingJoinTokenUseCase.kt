/*
 * Holds a public PoolRepository, and EligibleJoinTokenFlowUseCase reads the pending join token
 * flow through it.
 */
package nl.q42.widm.domain.usecase.pools

import nl.q42.widm.domain.repo.PoolRepository

public class GetPendingJoinTokenUseCase(
    val poolRepository: PoolRepository,
)
