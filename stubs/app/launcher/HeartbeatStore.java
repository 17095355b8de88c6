// Stands in for firebase-common's HeartBeatInfoStorage (package-private there): the heartbeats kept in shared
// preferences, one string set of used dates under each user agent.
package app.launcher;

import android.content.SharedPreferences;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class HeartbeatStore {
    public final SharedPreferences preferences;

    public HeartbeatStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Every stored user agent with its dates. */
    public synchronized ArrayList<HeartBeatResult> takeEntries() {
        ArrayList<HeartBeatResult> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                entries.add(HeartBeatResult.create(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return entries;
    }

    /** Removes every user agent's dates. */
    public synchronized void reset() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
