/*
 * Groups two empty Dagger modules, BindsModule and KeyModule, for AuthenticationStartViewModel.
 */
package nl.q42.widm.presentation.authentication.start;

public final class AuthenticationStartViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
  }
}
