package app.launcher;

/** The event hub, built by SingleDependencyFactory over the dimensions listener. */
public final class EventHub {
    private final DimensionsListener dimensionsListener;

    /**
     * Holds the listener it is built over; nothing is called on it here.
     */
    public EventHub(DimensionsListener dimensionsListener) {
        this.dimensionsListener = dimensionsListener;
    }
}
