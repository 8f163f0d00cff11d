/*
 * Implements Dagger's Factory contract for ProfileStartViewModel through one no-argument get()
 * method.
 */
package nl.q42.widm.presentation.profile.start;

import dagger.internal.Factory;

public final class ProfileStartViewModel_Factory implements Factory<ProfileStartViewModel> {
  @Override
  public final ProfileStartViewModel get() {
    throw null;
  }
}
