/*
 * Dagger members injector for MainApplication; injectMembers leaves the instance untouched.
 */
package nl.q42.widm;

import dagger.MembersInjector;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
    @Override
    public void injectMembers(MainApplication instance) {
    }
}
