/*
 * Gathers the profile screen destination objects into one list typed as
 * ProfileDirectionDestination, so they can be handed on as a single collection.
 */
package nl.q42.widm.ui.profile

import nl.q42.widm.ui.profile.destinations.ProfileDeleteScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileDirectionDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditAgeScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditDisplayNameScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditGenderScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditOverviewScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditPasswordScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileStartScreenDestination

/**
 * Holds seven entries in the order written, which puts the start screen last rather than first.
 */
val destinations: List<ProfileDirectionDestination> = listOf(
    ProfileDeleteScreenDestination,
    ProfileEditOverviewScreenDestination,
    ProfileEditAgeScreenDestination,
    ProfileEditDisplayNameScreenDestination,
    ProfileEditGenderScreenDestination,
    ProfileEditPasswordScreenDestination,
    ProfileStartScreenDestination,
)
