package nl.q42.widm.ui.onboarding.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * Destination of the onboarding graph.
 * The generic [T] is the type of its navigation arguments; [Unit] when it has none.
 */
sealed interface OnboardingTypedDestination<T> : DestinationSpec<T>
