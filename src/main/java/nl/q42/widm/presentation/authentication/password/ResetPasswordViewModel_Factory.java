/*
 * Implements Dagger's Factory interface for ResetPasswordViewModel, with get as its only member.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  @Override
  public final ResetPasswordViewModel get() {
    throw null;
  }
}
