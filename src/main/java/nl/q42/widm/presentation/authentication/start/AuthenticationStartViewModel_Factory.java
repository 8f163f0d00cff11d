/*
 * Implements Dagger's Factory interface for AuthenticationStartViewModel, with get as its only
 * member.
 */
package nl.q42.widm.presentation.authentication.start;

import dagger.internal.Factory;

public final class AuthenticationStartViewModel_Factory implements Factory<AuthenticationStartViewModel> {
  @Override
  public final AuthenticationStartViewModel get() {
    throw null;
  }
}
