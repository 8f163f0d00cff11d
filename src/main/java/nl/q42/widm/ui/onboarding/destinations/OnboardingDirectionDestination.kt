package nl.q42.widm.ui.onboarding.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Destination of the onboarding graph that takes no navigation arguments.
 */
sealed interface OnboardingDirectionDestination : OnboardingTypedDestination<Unit>, DirectionDestinationSpec
