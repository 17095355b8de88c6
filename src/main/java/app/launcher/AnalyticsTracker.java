package app.launcher;

import android.os.Bundle;

/** Counts taps on the analytics opt-in sheet as one analytics event (ViewVisibilityAction). */
public final class AnalyticsTracker {
    private final PreferenceHost log;

    public AnalyticsTracker(PreferenceHost log) {
        this.log = log;
    }

    public void trackClick() {
        // A new empty bundle logs just the event name.
        log.logEvent("wellbeing_analytics_click", new Bundle());
    }
}
