/*
 * Nests two empty Dagger modules for TimelineStartViewModel: an abstract BindsModule and a final
 * KeyModule.
 */
package nl.q42.widm.presentation.timeline.start;

import dagger.Module;

public final class TimelineStartViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
  }
}
