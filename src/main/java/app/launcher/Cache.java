package app.launcher;

/** The cache that Notifier receives; no member of it is called. */
public final class Cache {
    public Cache() {
    }
}
