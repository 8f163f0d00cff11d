/*
 * Implements Dagger's Factory interface for ForgotPasswordViewModel, with get as its only member.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  @Override
  public final ForgotPasswordViewModel get() {
    throw null;
  }
}
