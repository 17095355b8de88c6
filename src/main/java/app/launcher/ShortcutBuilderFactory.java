package app.launcher;

/** What each Sesame search row is built with: the launcher that starts its intent and the icons by category. */
public final class ShortcutBuilderFactory {
    public final IntentLauncher key;
    public final EntryValue value;

    /**
     * Keeps both as given, in public final fields.
     */
    public ShortcutBuilderFactory(IntentLauncher key, EntryValue value) {
        this.key = key;
        this.value = value;
    }
}
