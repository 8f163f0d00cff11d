/*
 * Implements Dagger's Factory contract for ProfileCompletionGenderViewModel through one
 * no-argument get() method, with no fields or constructor.
 */
package nl.q42.widm.presentation.profilecompletion.gender;

import dagger.internal.Factory;

public final class ProfileCompletionGenderViewModel_Factory implements Factory<ProfileCompletionGenderViewModel> {
  @Override
  public final ProfileCompletionGenderViewModel get() {
    throw null;
  }
}
