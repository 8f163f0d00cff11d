/*
 * Marks quiz destinations that take no navigation arguments by fixing their argument type to Unit.
 */
package nl.q42.widm.ui.quiz.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public interface QuizDirectionDestination : QuizTypedDestination<Unit>, DirectionDestinationSpec
