package app.launcher;

/** Build-time flags of the app. */
public final class BuildConfig {
    public static final boolean nodoze = false;
    /** As in the manifest. */
    public static final String VERSION_NAME = "8.0.4";
    public static final int VERSION_CODE = 804;
}
