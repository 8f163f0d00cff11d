/*
 * Lists the quiz navigation destinations, which here is just the quiz screen.
 */
package nl.q42.widm.ui.quiz

import nl.q42.widm.ui.quiz.destinations.QuizScreenDestination

val destinations = listOf(QuizScreenDestination)
