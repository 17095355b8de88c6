package app.launcher;

/** Finds the App row id of a launcher activity in a profile. */
public final class PinnedShortcutResolver implements InfoResolver {
    private final AppDao apps;

    public PinnedShortcutResolver(AppDao apps) {
        this.apps = apps;
    }

    /** The stored row's id, or null when the activity has no row yet. */
    public Long getRowId(ComponentKey key) {
        // Looks the row up by profile, then package, then class name.
        ActivityRow row = apps.find(key.getUser(), key.getComponent().getPackageName(), key.getComponent().getClassName());
        // Widens the int id to Long; null means the activity has no row yet.
        return row == null ? null : (long) row.id;
    }
}
