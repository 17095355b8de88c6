package app.launcher;

/** The device store that ServiceGraph receives; no member of it is called. */
public final class DeviceStore {
    /**
     * Takes no arguments; an instance carries no state.
     */
    public DeviceStore() {
    }
}
