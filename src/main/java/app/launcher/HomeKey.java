package app.launcher;

/** A home list row whose content may expire (see AppListController.refreshExpiredItems). */
public abstract class HomeKey extends ScreenKey {
    /**
     * Each row builds its own Theme and Preferences, so rows never share settings.
     */
    public final Theme theme = new Theme();

    /** The row's display settings. */
    public static final class Theme {
        private final Preferences preferences = new Preferences();

        public Preferences getPreferences() {
            return preferences;
        }
    }

    /**
     * expiry starts null, so a new row does not expire until one is set.
     */
    public static final class Preferences {
        /** Null when the row does not expire. */
        public ExpirableItem expiry;
    }
}
