package app.launcher;

/** A time limit on a home item: past expiresAt (milliseconds since the epoch) the item is rebound. */
public final class ExpirableItem {
    public final long expiresAt;

    public ExpirableItem(long expiresAt) {
        // Milliseconds since the epoch; once that time has passed, the item is rebound.
        this.expiresAt = expiresAt;
    }
}
