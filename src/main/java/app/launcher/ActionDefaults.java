package app.launcher;

/** Defaults of a new entry. */
public final class ActionDefaults {
    /** An entry can be locked unless it says otherwise. */
    public static final boolean lockable = true;

    /**
     * Never instantiated; the class only holds constants.
     */
    private ActionDefaults() {
    }
}
