/*
 * Groups two empty Dagger modules, BindsModule and KeyModule, for ResetPasswordViewModel.
 */
package nl.q42.widm.presentation.authentication.password;

public final class ResetPasswordViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
  }
}
