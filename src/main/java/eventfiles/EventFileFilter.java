/*
 * FilenameFilter that accepts names starting with "event", with its mode fixed at construction.
 */
package eventfiles;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    public final int kind;

    public EventFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.e;
                // Mode 0 also rejects names ending in an underscore, so "event1_" is refused and
                // "event1" passes; any other mode accepts both.
                return name.startsWith("event") && !name.endsWith("_");
            default:
                Charset charset2 = CrashlyticsReportPersistence.e;
                return name.startsWith("event");
        }
    }
}
