/*
 * Nests two empty Dagger modules for ProfileCompletionStartViewModel: an abstract BindsModule and
 * a final KeyModule.
 */
package nl.q42.widm.presentation.profilecompletion.start;

import dagger.Module;

public final class ProfileCompletionStartViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
  }
}
