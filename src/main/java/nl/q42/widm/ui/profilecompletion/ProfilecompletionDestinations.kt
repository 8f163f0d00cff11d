/*
 * Groups the profile-completion destinations (age, gender and start) into one list, each typed as
 * ProfilecompletionDirectionDestination.
 */
package nl.q42.widm.ui.profilecompletion

import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionAgeScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionGenderScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionStartScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfilecompletionDirectionDestination

/**
 * The list holds exactly these three entries, in the order written.
 */
val destinations = listOf<ProfilecompletionDirectionDestination>(
    ProfileCompletionAgeScreenDestination,
    ProfileCompletionGenderScreenDestination,
    ProfileCompletionStartScreenDestination
)
