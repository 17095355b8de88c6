package app.launcher;

/** One queued change of the home list: the adapter position and the change's payload. */
public final class PendingUpdate {
    public final int position;
    public final Object payload;

    /**
     * Both values are fixed once queued, since the fields are final.
     */
    public PendingUpdate(int position, Object payload) {
        this.position = position;
        this.payload = payload;
    }
}
