package app.launcher;

/** The onboarding flags that PrefetchScope receives; no member of it is called. */
public final class OnboardingFlags {
    /**
     * Holds no state; the constructor takes and keeps nothing.
     */
    public OnboardingFlags() {
    }
}
