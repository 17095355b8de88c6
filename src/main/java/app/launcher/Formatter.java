package app.launcher;

/** The formatter that ThemeController receives from ProviderModuleFactory; no member of it is called. */
public final class Formatter {
    public Formatter() {
    }
}
