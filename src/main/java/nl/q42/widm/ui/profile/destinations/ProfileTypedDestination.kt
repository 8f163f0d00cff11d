/*
 * A sealed marker for profile destinations, typed by their argument type.
 */
package nl.q42.widm.ui.profile.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

sealed interface ProfileTypedDestination<T> : DestinationSpec<T>
