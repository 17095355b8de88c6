// Stands in for play-services-measurement's persisted values (obfuscated, not served) that EventTracker writes: the
// last campaign source and the time it was recorded.
package app.launcher;

public class TrackingPreferences {
    public final PreferenceString removeReason;
    public final TimeHolder removeTime;

    public TrackingPreferences(PreferenceString removeReason, TimeHolder removeTime) {
        this.removeReason = removeReason;
        this.removeTime = removeTime;
    }
}
