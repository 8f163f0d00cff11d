/*
 * Implements Dagger's Factory contract for ProfileCompletionStartViewModel through one no-argument
 * get() method, with no fields or constructor.
 */
package nl.q42.widm.presentation.profilecompletion.start;

import dagger.internal.Factory;

public final class ProfileCompletionStartViewModel_Factory implements Factory<ProfileCompletionStartViewModel> {
  @Override
  public final ProfileCompletionStartViewModel get() {
    throw null;
  }
}
