/*
 * Common parent type for profile completion destinations, generic in their argument type.
 */
package nl.q42.widm.ui.profilecompletion.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface ProfilecompletionTypedDestination<T> : DestinationSpec<T>
