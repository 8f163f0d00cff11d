/*
 * Navigation destinations of the styleguide, holding only its start screen.
 */
package nl.q42.widm.ui.styleguide.start

import nl.q42.widm.ui.styleguide.start.destinations.StyleguideStartScreenDestination

val destinations = listOf(
    StyleguideStartScreenDestination,
)
