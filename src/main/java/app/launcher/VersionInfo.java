/*
 * An immutable record of a version's major and minor numbers, name, source URL and timestamp; the
 * empty Companion holds no state.
 */
package app.launcher;

public final class VersionInfo {
    public static final Companion Companion = new Companion();
    public final int major;
    public final int minor;
    public final String sourceUrl;
    public final String versionName;
    public final long timestamp;

    /**
     * Arguments run major, minor, timestamp, versionName, sourceUrl, which is not the order the
     * fields are declared in.
     */
    public VersionInfo(int major, int minor, long timestamp, String versionName, String sourceUrl) {
        this.versionName = versionName;
        this.sourceUrl = sourceUrl;
        this.major = major;
        this.minor = minor;
        this.timestamp = timestamp;
    }

    public static final class Companion {
    }
}
