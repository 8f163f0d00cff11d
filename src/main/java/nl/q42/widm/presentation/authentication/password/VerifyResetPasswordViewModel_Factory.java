/*
 * Implements Dagger's Factory interface for VerifyResetPasswordViewModel, with get as its only
 * member.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class VerifyResetPasswordViewModel_Factory implements Factory<VerifyResetPasswordViewModel> {
  @Override
  public final VerifyResetPasswordViewModel get() {
    throw null;
  }
}
