/*
 * Dagger Factory whose get calls the no-argument constructor each time. Every call therefore
 * returns a new AuthenticationPasswordFormViewModel instead of a shared instance.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class AuthenticationPasswordFormViewModel_Factory implements Factory<AuthenticationPasswordFormViewModel> {
  @Override
  public final AuthenticationPasswordFormViewModel get() {
    return new AuthenticationPasswordFormViewModel();
  }

  public static final class InstanceHolder {
  }
}
