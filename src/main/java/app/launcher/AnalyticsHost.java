package app.launcher;

import android.content.SharedPreferences;

import app.OnboardingManager;

/**
 * The analytics settings host: the dialogs it opens ({@link #events}), the stored opt-in, the
 * analytics logger and the onboarding flags its answer marks done.
 */
public final class AnalyticsHost {
    public final ConfigStore2 events;
    public final SharedPreferences preferences;
    public final PreferenceHost preferenceHost;
    public final OnboardingManager onboarding;
    /** Taps on the opt-in sheet (ViewVisibilityAction). */
    public final AnalyticsTracker tracker;

    /**
     * Everything is kept as given; only the tracker is made here.
     */
    public AnalyticsHost(ConfigStore2 events, SharedPreferences preferences, PreferenceHost preferenceHost,
            OnboardingManager onboarding) {
        this.events = events;
        this.preferences = preferences;
        this.preferenceHost = preferenceHost;
        this.onboarding = onboarding;
        // The tracker logs through preferenceHost, the same host given here, so its taps count
        // with the other events.
        this.tracker = new AnalyticsTracker(preferenceHost);
    }
}
