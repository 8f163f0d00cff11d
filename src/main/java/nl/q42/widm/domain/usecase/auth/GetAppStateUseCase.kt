/*
 * Reads the app state once by taking the first value of the state flow, collected on the Default
 * dispatcher.
 */
package nl.q42.widm.domain.usecase.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class GetAppStateUseCase(
    private val getAppStateFlowUseCase: GetAppStateFlowUseCase
) {
    suspend operator fun invoke(): AppState {
        // If the flow ends without emitting, UNAUTHENTICATED is returned.
        return getAppStateFlowUseCase()
            .flowOn(Dispatchers.Default)
            .flowOn(Dispatchers.Default)
            .firstOrNull() ?: AppState.UNAUTHENTICATED
    }
}
