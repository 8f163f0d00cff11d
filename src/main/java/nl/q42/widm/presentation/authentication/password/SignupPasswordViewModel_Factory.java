/*
 * Implements Dagger's Factory interface for SignupPasswordViewModel, with get as its only member.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class SignupPasswordViewModel_Factory implements Factory<SignupPasswordViewModel> {
  @Override
  public final SignupPasswordViewModel get() {
    throw null;
  }
}
