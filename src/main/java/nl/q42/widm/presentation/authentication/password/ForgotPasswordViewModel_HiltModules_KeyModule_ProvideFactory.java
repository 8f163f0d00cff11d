/*
 * Dagger Factory whose get always returns one constant String: the fully qualified class name of
 * ForgotPasswordViewModel.
 */
package nl.q42.widm.presentation.authentication.password;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel";
  }

  public static final class InstanceHolder {
  }
}
