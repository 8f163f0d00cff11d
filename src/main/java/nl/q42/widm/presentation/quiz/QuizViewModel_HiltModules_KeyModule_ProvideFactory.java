/*
 * Supplies the fully qualified QuizViewModel class name as a constant String through Dagger's
 * Factory interface; InstanceHolder is empty.
 */
package nl.q42.widm.presentation.quiz;

import dagger.internal.Factory;

public final class QuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "nl.q42.widm.presentation.quiz.QuizViewModel";
  }

  public static final class InstanceHolder {
  }
}
