/*
 * Implements Dagger's Factory contract for FirebaseRemoteConfigRepository; its public constructor
 * takes no arguments and the class keeps no fields.
 */
package nl.q42.widm.remoteconfig;

import dagger.internal.Factory;

public final class FirebaseRemoteConfigRepository_Factory implements Factory<FirebaseRemoteConfigRepository> {
  public FirebaseRemoteConfigRepository_Factory() {
  }

  @Override
  public final FirebaseRemoteConfigRepository get() {
    throw null;
  }
}
