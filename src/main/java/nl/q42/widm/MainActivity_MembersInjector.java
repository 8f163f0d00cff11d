/*
 * Dagger members injector for MainActivity; injectMembers leaves the instance untouched.
 */
package nl.q42.widm;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    @Override
    public void injectMembers(MainActivity instance) {
    }
}
