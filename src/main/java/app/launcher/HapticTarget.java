package app.launcher;

/** What the haptic users of the home screen share (HapticBinding builds it): the coin-flip settings, the shown pictures and the haptics. */
public final class HapticTarget {
    public final FlipConfigProvider flipConfig;
    public final CacheRegistry cacheRegistry;
    public final HapticFeedbackController haptics;

    /**
     * Final fields, so every holder of this target sees the same three objects for its whole life.
     */
    public HapticTarget(FlipConfigProvider flipConfig, CacheRegistry cacheRegistry, HapticFeedbackController haptics) {
        this.flipConfig = flipConfig;
        this.cacheRegistry = cacheRegistry;
        this.haptics = haptics;
    }
}
