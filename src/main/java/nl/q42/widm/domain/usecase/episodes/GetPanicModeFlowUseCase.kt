/*
 * Maps each public config emission to its panic-mode flag, giving a stream of booleans that
 * follows config changes.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase

class GetPanicModeFlowUseCase(
    private val publicConfigFlowUseCase: PublicConfigFlowUseCase
) {
    operator fun invoke(): Flow<Boolean> = publicConfigFlowUseCase.observePublicConfig()
        .map { it.isPanicModeEnabled }
}
