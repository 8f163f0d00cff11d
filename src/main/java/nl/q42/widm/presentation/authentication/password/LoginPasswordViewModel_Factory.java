/*
 * Implements Dagger's Factory interface for LoginPasswordViewModel, with get as its only member.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class LoginPasswordViewModel_Factory implements Factory<LoginPasswordViewModel> {
  @Override
  public final LoginPasswordViewModel get() {
    throw null;
  }
}
