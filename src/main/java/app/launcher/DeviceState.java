package app.launcher;

/**
 * The pro state the onboarding prompts depend on: the pro prompts are offered only while it
 * holds, and again whenever it changes.
 */
public interface DeviceState {
    boolean isLocked();

    /** Adds a listener; with notifyNow it is also called at once with the current state. */
    void registerListener(Listener listener, boolean notifyNow);

    interface Listener {
        /**
         * Receives the state itself, so a listener can call isLocked on it directly.
         */
        void onEvent(DeviceState state);
    }
}
