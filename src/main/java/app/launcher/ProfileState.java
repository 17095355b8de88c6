package app.launcher;

/** The profile state that Notifier receives; no member of it is called. */
public final class ProfileState {
    public ProfileState() {
    }
}
