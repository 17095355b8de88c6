package app.launcher;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The launcher's settings read from its shared preferences. */
public final class PreferenceSettings {
    public final SharedPreferences prefs;

    public PreferenceSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The settings as they are now. */
    public Snapshot getSettings() {
        // getStringSet's result must not be modified, so the snapshot takes a copy that callers
        // may change. A missing key gives an empty set.
        return new Snapshot(new HashSet<>(prefs.getStringSet("dralalio.launcher.key.HIDDEN_APPS", Collections.emptySet())));
    }

    public static final class Snapshot {
        /** The component keys of the apps the user hid from the home list. */
        public final Set<String> hiddenApps;

        public Snapshot(Set<String> hiddenApps) {
            this.hiddenApps = hiddenApps;
        }
    }
}
