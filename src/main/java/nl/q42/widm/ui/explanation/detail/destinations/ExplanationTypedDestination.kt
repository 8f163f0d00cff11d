/*
 * Sealed root for this package's destinations, each parameterised by its navigation-argument type
 * T.
 */
package nl.q42.widm.ui.explanation.detail.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

sealed interface ExplanationTypedDestination<T> : DestinationSpec<T>
