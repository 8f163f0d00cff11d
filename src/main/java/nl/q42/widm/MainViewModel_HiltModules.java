/*
 * Groups two empty Dagger modules for MainViewModel, named KeyModule and BindsModule.
 */
package nl.q42.widm;

public final class MainViewModel_HiltModules {

    @dagger.Module
    public static final class KeyModule {
    }

    @dagger.Module
    public static abstract class BindsModule {
    }
}
