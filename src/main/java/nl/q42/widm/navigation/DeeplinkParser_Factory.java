/*
 * Implements Dagger's Factory interface for DeeplinkParser, with get as its only member.
 */
package nl.q42.widm.navigation;

import dagger.internal.Factory;

public final class DeeplinkParser_Factory implements Factory<DeeplinkParser> {
  @Override
  public final DeeplinkParser get() {
    throw null;
  }
}
