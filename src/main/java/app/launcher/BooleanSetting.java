package app.launcher;

/** A feature's on/off value as a keep-enabled toggle reads it. */
public interface BooleanSetting {
    /**
     * True while the feature is on, false while it is off.
     */
    boolean get();
}
