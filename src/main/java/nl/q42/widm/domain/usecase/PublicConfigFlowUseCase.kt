/*
 * Exposes the repository's public config flow, with upstream work moved onto Dispatchers.Default
 * by flowOn, whatever context the collector uses.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.domain.model.PublicConfig
import nl.q42.widm.domain.repo.PublicConfigRepository

class PublicConfigFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository,
) {
    fun observePublicConfig(): Flow<PublicConfig> =
        publicConfigRepository.getFlow().flowOn(Dispatchers.Default)
}
