/*
 * Implements Dagger's Factory contract for QuizViewModel through one get() method.
 */
package nl.q42.widm.presentation.quiz;

import dagger.internal.Factory;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  @Override
  public final QuizViewModel get() {
    throw null;
  }
}
