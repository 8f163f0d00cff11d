/*
 * Produces a stream of pending pool join tokens that emits only while the app state is READY. It
 * combines the app state flow with the repository's pending-token flow and drops every pair that
 * is not a READY state with a non-null token.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

import nl.q42.widm.domain.usecase.auth.AppState
import nl.q42.widm.domain.usecase.auth.GetAppStateFlowUseCase

public class EligibleJoinTokenFlowUseCase(
    private val appStateFlowUseCase: GetAppStateFlowUseCase,
    private val getPendingJoinTokenUseCase: GetPendingJoinTokenUseCase,
) {
    public operator fun invoke(): Flow<String> {
        val appStateFlow =
            appStateFlowUseCase
                .invoke()
                .flowOn(Dispatchers.Default)

        // combine emits again whenever either flow emits, pairing that value with the latest value
        // of the other flow. Nothing is emitted until both flows have produced a value.
        return appStateFlow.combine(getPendingJoinTokenUseCase.poolRepository.pendingJoinTokenFlow()) { appState, joinToken ->
            // Only emit the pending join token once the app state is READY
            if (appState == AppState.READY && joinToken != null) {
                joinToken
            } else {
                null
            }
        }.filterNotNull().flowOn(Dispatchers.Default)
    }
}
