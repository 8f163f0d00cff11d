/*
 * Supplies the fully qualified class name of ProfileStartViewModel as a constant String through
 * Dagger's Factory interface; the nested InstanceHolder is empty.
 */
package nl.q42.widm.presentation.profile.start;

import dagger.internal.Factory;

public final class ProfileStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "nl.q42.widm.presentation.profile.start.ProfileStartViewModel";
  }

  public static final class InstanceHolder {
  }
}
