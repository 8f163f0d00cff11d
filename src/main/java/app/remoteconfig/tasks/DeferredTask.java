/*
 * Bundles an int tag and three untyped slots into one object that serves both as a
 * SynchronizationGuard critical section and as a Task continuation, and each entry point casts the
 * slots to its own types. execute hands a transport context and an event to the scheduler's d and
 * a members and returns null. then dispatches on the tag. Tag 1 weighs fetched remote config
 * against activated config and either yields a Tasks.e(Boolean.FALSE) result or chains further
 * work. Any other tag builds a realtime update URL and opens an HTTP connection.
 */
package app.remoteconfig.tasks;

import android.util.Log;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

public final class DeferredTask implements SynchronizationGuard.CriticalSection, Continuation {
    /**
     * A value of 1 sends then to then1 and any other value sends it to then2; execute never reads
     * it.
     */
    public final int tag;
    /**
     * Slot types depend on the entry point, so a tag that does not match the slot contents fails
     * with a ClassCastException at the casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(int tag, Object o, Object o2, Object o3) {
        this.tag = tag;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }

    @Override
    public final Object execute() {
        final DefaultScheduler scheduler = (DefaultScheduler) this.first;
        final TransportContext transportContext = (TransportContext) this.second;
        final EventInternal eventInternal = (EventInternal) this.third;
        scheduler.d.k0(transportContext, eventInternal);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public final Object then(Task task) {
        switch(this.tag) {
            case 1:
                return then1(task);
            default:
                return then2(task);
        }
    }

    private Object then1(Task task) {
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.first;
        final Task fetchedConfigsTask = (Task) this.second;
        final Task activatedConfigsTask = (Task) this.third;

        // If the fetched task fails its p() check or its l() result is null, the method ends here
        // with Tasks.e(Boolean.FALSE).
        if (!fetchedConfigsTask.p() || fetchedConfigsTask.l() == null) {
            return Tasks.e(Boolean.FALSE);
        }

        ConfigContainer fetchedConfigs = (ConfigContainer) fetchedConfigsTask.l();

        // When the activated task fails p(), no comparison is made and the fetched configs go
        // straight to e.c.
        if (activatedConfigsTask.p()) {
            ConfigContainer activatedConfigs = (ConfigContainer) activatedConfigsTask.l();

            boolean forServerSideUpdate;
            // Work continues when nothing is activated or the c values differ; equal c values on
            // both sides return the FALSE task and skip e.c.
            if (activatedConfigs == null || !fetchedConfigs.c.equals(activatedConfigs.c)) {
                forServerSideUpdate = true;
            } else {
                forServerSideUpdate = false;
            }
            if (!forServerSideUpdate) {
                return Tasks.e(Boolean.FALSE);
            }
        }

        Task updateActiveConfigsResultTask = firebaseRemoteConfig.e.c(fetchedConfigs);
        final com.google.firebase.remoteconfig.a_2 activateContinuation = new com.google.firebase.remoteconfig.a_2(firebaseRemoteConfig);

        return updateActiveConfigsResultTask.h(firebaseRemoteConfig.c, activateContinuation);
    }


    private Object then2(Task task) {
        final ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) this.first;
        final Task firebaseInstallationsTask = (Task) this.second;
        final Task firebaseInstallationIdTask = (Task) this.third;
        int[] constants = ConfigRealtimeHttpClient.p;

        HttpURLConnection connection = null;

        if (!firebaseInstallationsTask.p()) {  // If task is unsuccessful
            return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", firebaseInstallationsTask.k()));
        }

        // The auth-token task is checked first, so when both tasks fail only its message is
        // reported; each failure carries the task's k() value as the cause.
        if (!firebaseInstallationIdTask.p()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", firebaseInstallationIdTask.k()));
        }

        try {
            URL url = null;
            try {
                String namespace = client.l;
                FirebaseApp firebaseApp = client.h;
                firebaseApp.a();
                String appId = firebaseApp.c.b;
                // Group 1 of pattern q, applied to the app ID, supplies the project number; with
                // no match it stays null, and String.format writes the text null into the path.
                Matcher matcher = ConfigRealtimeHttpClient.q.matcher(appId);
                String urlFormat = "https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations";
                String projectNumber;
                if (!matcher.matches()) {
                    projectNumber = null;
                } else {
                    projectNumber = matcher.group(1);
                }
                String urlString = String.format(urlFormat, projectNumber, namespace);
                url = new URL(urlString);
            } catch (final MalformedURLException e) {
                Log.e("FirebaseRemoteConfig", "URL is malformed");
            }
            connection = (HttpURLConnection) url.openConnection();
            final String installationAuthToken = ((InstallationTokenResult) firebaseInstallationsTask.l()).a();
            final String installationId = (String) firebaseInstallationIdTask.l();
            // client.h receives the installation ID before the auth token; an IOException from
            // openConnection or from h returns a failed task instead of propagating.
            client.h(connection, installationId, installationAuthToken);
        } catch (final IOException ex) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", ex));
        }

        return Tasks.e(connection);
    }
}
