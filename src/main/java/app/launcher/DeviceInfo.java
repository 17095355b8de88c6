package app.launcher;

/** The device info that Notifier receives; no member of it is called. */
public final class DeviceInfo {
    /**
     * Takes no arguments; an instance carries no state.
     */
    public DeviceInfo() {
    }
}
