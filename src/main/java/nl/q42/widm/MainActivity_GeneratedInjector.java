/*
 * Implemented by ActivityC, which injects a MainActivity through injectMainActivity.
 */
package nl.q42.widm;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
