/*
 * Listener that Hilt_MainActivity registers in its constructor; once a Context is available, it
 * injects the activity through its generated component.
 */
package nl.q42.widm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public Hilt_MainActivity$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hilt_MainActivity = this.activity;
        // The flag is set before the injection call, so a later callback on the same activity
        // finds it true and does nothing.
        if (!hilt_MainActivity.injected) {
            hilt_MainActivity.injected = true;
            ((MainActivity_GeneratedInjector) hilt_MainActivity.generatedComponent()).injectMainActivity((MainActivity) hilt_MainActivity);
        }
    }
}
