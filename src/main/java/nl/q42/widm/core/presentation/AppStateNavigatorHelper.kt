/*
 * Maps each app state to the navigation route its user is sent to; READY maps to null.
 */
package nl.q42.widm.core.presentation

import nl.q42.widm.domain.usecase.auth.AppState

fun AppState.stateToRoute(): String? {
    return when (this) {
        AppState.UNAUTHENTICATED -> "authentication"
        AppState.PROFILE_INCOMPLETE -> "profileCompletion"
        AppState.ONBOARDING_NEEDED -> "onboarding"
        AppState.READY -> null
    }
}
