// Stands in for play-services-measurement's phenotype URI helper (obfuscated, not served): the content URI
// of the measurement package's flags.
package app.launcher;

import android.net.Uri;

public final class ConfigUris {
    public static Uri contentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
