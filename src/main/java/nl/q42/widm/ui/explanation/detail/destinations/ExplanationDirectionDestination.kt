/*
 * Marks argument-free destinations, typed by Unit, that also serve directly as their own
 * navigation Direction.
 */
package nl.q42.widm.ui.explanation.detail.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

sealed interface ExplanationDirectionDestination : nl.q42.widm.ui.explanation.detail.destinations.ExplanationTypedDestination<kotlin.Unit>, DirectionDestinationSpec
