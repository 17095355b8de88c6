package app.launcher;

/** The tracker that ThemeController receives from ProviderModuleFactory; no member of it is called. */
public final class Tracker {
    public Tracker() {
    }
}
