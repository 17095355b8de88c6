// Stands in for play-services-measurement's configuration keys (obfuscated, not served): the key of the time after
// which a recorded campaign has expired.
package app.launcher;

public final class SessionKeys {
    public static final String SESSION_EXPIRY = "session_expiry";
}
