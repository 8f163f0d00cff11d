/*
 * Collects the navigation destinations of onboarding, here one screen.
 */
package nl.q42.widm.ui.onboarding

import nl.q42.widm.ui.onboarding.destinations.OnboardingScreenDestination

val destinations = listOf(
    OnboardingScreenDestination,
)
