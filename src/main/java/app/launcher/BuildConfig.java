package app.launcher;

/** Build-time flags of the app. */
public final class BuildConfig {
    public static final boolean nodoze = false;
}
