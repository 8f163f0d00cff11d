/*
 * Dagger Factory declared for MainViewModel, implementing Provider's get method.
 */
package nl.q42.widm;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {

    @Override // javax.inject.Provider
    public MainViewModel get() {
        throw null;
    }
}
