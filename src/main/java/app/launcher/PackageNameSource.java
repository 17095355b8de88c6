package app.launcher;

/** The icon-pack setting: the chosen pack's package name and the installed packs by package name. */
public interface PackageNameSource {
    IconPack findPack(String packageName);

    String getCurrentPackage();

    void setCurrentPackage(String packageName);

    /** The last update time of the chosen pack whose icons were loaded. */
    long getCurrentTimeMillis();

    /**
     * The time is in milliseconds, the unit getCurrentTimeMillis reports.
     */
    void setLastUpdate(long time);

    /** Drops the packs read so far. */
    void clear();
}
