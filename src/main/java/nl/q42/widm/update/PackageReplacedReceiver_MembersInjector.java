/*
 * Dagger MembersInjector for PackageReplacedReceiver whose injectMembers leaves the given instance
 * unchanged.
 */
package nl.q42.widm.update;

import dagger.MembersInjector;

public final class PackageReplacedReceiver_MembersInjector implements MembersInjector<PackageReplacedReceiver> {
  @Override
  public void injectMembers(PackageReplacedReceiver instance) {
  }
}
