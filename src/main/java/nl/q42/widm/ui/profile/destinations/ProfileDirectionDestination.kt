package nl.q42.widm.ui.profile.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Common properties and functions for all the [DirectionDestinationSpec].
 * It doesn't hold them, but defines an interface in order to unify that
 * common behaviour for all.
 */
sealed interface ProfileDirectionDestination : ProfileTypedDestination<Unit>, DirectionDestinationSpec
