package app.launcher;

/** What a CacheStore entry belongs to. */
public interface Owner {
}
