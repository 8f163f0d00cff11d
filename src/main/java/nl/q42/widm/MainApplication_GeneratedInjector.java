/*
 * Implemented by SingletonC; Hilt_MainApplication.onCreate casts its component to this type.
 */
package nl.q42.widm;

public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication mainApplication);
}
