package app.launcher;

/** The request queue that ProfileController receives; no member of it is called. */
public final class RequestQueue {
    /**
     * It holds no state, so any instance serves as well as another.
     */
    public RequestQueue() {
    }
}
