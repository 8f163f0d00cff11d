/*
 * Implements Dagger's Factory contract for ProfileCompletionAgeViewModel through one no-argument
 * get() method, with no fields or constructor.
 */
package nl.q42.widm.presentation.profilecompletion.age;

import dagger.internal.Factory;

public final class ProfileCompletionAgeViewModel_Factory implements Factory<ProfileCompletionAgeViewModel> {
  @Override
  public final ProfileCompletionAgeViewModel get() {
    throw null;
  }
}
