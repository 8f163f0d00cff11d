/*
 * Exposes a one-item list holding the explanation detail screen destination.
 */
package nl.q42.widm.ui.explanation.detail

import nl.q42.widm.ui.explanation.detail.destinations.ExplanationDetailScreenDestination

val destinations = listOf(ExplanationDetailScreenDestination)
