package app.launcher;

/** The storage helper that RewardTable receives; no member of it is called. */
public final class StorageHelper {
    /**
     * Has no state, so every instance is alike.
     */
    public StorageHelper() {
    }
}
