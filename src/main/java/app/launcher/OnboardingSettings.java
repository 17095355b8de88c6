package app.launcher;

/** The onboarding settings that Notifier receives; no member of it is called. */
public final class OnboardingSettings {
    /**
     * Holds no state; the constructor takes and keeps nothing.
     */
    public OnboardingSettings() {
    }
}
