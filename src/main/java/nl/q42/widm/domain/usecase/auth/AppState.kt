package nl.q42.widm.domain.usecase.auth

/** Where the app starts: sign-in, profile completion, onboarding or the dashboard. */
enum class AppState { UNAUTHENTICATED, PROFILE_INCOMPLETE, ONBOARDING_NEEDED, READY }
