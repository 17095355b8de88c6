// Stands in for play-services-measurement's service (obfuscated, not served) that EventTracker records through:
// its worker, whether a session runs now (the service sets it), the persisted campaign values, its clock and its
// configuration.
package app.launcher;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class TrackingHost {
    public final SessionState sessionState;
    public final TrackingPreferences preferences;
    public final ConfigValues context;
    public final Clock navigationController = DefaultClock.getInstance();
    public volatile boolean sessionActive;

    public TrackingHost(SessionState sessionState, TrackingPreferences preferences, ConfigValues context) {
        this.sessionState = sessionState;
        this.preferences = preferences;
        this.context = context;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public TrackingPreferences getStatusBarNotification() {
        return preferences;
    }
}
