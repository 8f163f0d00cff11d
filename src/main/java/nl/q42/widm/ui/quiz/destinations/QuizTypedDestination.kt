/*
 * Groups quiz destinations under one spec type, with T as their argument type.
 */
package nl.q42.widm.ui.quiz.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

public interface QuizTypedDestination<T> : DestinationSpec<T>
