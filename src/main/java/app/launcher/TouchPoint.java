package app.launcher;

/** A point of a touch gesture on a tilting view ({@link TiltTouchListener}). */
public final class TouchPoint {
    /**
     * These are mutable, so TiltTouchListener updates the shared points in place, in dp.
     */
    public float x;
    public float y;
}
