/*
 * Exposes only the nullable finalResult from the public config stream.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.model.FinalResult
import nl.q42.widm.domain.repo.PublicConfigRepository

class GetFinalResultFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository,
) {
    operator fun invoke(): Flow<FinalResult?> = publicConfigRepository.getFlow()
        .map {
            it.finalResult
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
}
