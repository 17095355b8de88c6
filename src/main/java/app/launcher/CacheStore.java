package app.launcher;

/** A cache cleared per owner (CacheClearAction). */
public interface CacheStore {
    /**
     * Clears what this cache holds for the given owner.
     */
    void clear(Owner owner, boolean flag);
}
