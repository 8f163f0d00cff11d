/*
 * Dagger factory whose get always returns the fully qualified class name of MainViewModel as a
 * String.
 */
package nl.q42.widm;

import dagger.internal.Factory;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public String get() {
        return "nl.q42.widm.MainViewModel";
    }
}
