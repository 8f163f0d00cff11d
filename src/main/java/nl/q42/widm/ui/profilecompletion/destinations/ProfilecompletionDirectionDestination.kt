/*
 * Groups profile completion destinations that take no arguments, fixing their argument type as
 * Unit.
 */
package nl.q42.widm.ui.profilecompletion.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface ProfilecompletionDirectionDestination : ProfilecompletionTypedDestination<Unit>, DirectionDestinationSpec
